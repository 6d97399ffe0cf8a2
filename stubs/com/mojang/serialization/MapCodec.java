// Stand-in for DataFixerUpper's MapCodec: a type only, since nothing here encodes blocks.
package com.mojang.serialization;

public class MapCodec<A> {
}
