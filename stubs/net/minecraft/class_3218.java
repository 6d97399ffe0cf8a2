// Stand-in for Minecraft's ServerWorld (class_3218): block states and block entities by position,
// saved to and loaded from one plain text file, a line for each block entity.
package net.minecraft;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class class_3218 extends class_1937 {
    private final Map<class_2338, class_2680> states = new LinkedHashMap<>();
    private final Map<class_2338, class_2586> blockEntities = new LinkedHashMap<>();

    @Override
    public boolean method_8608() {
        return false;
    }

    @Override
    public class_2586 method_8321(class_2338 pos) {
        return blockEntities.get(pos);
    }

    public class_2680 getBlockState(class_2338 pos) {
        return states.get(pos);
    }

    /**
     * Unlike the game's setBlockState, this takes no flags, returns nothing and notifies no
     * neighbours.
     */
    public void setBlockState(class_2338 pos, class_2680 state) {
        states.put(pos, state);
        blockEntities.remove(pos);
        if (state.getBlock() instanceof class_2237 block) {
            blockEntities.put(pos, block.method_10123(pos, state));
        }
    }

    @Override
    public void method_8396(class_1657 player, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
        // This only prints, whereas the game sends the sound to nearby players other than the
        // given one.
        System.out.println("sound " + sound.id() + " at " + pos + " volume " + volume + " pitch " + pitch);
    }

    /** A position is loaded while its 16x16 chunk column holds a placed block. */
    @Override
    public boolean method_22340(class_2338 pos) {
        return states.keySet().stream().anyMatch(p -> p.x() >> 4 == pos.x() >> 4 && p.z() >> 4 == pos.z() >> 4);
    }

    /** Writes each block entity as: block id, x y z, then key=value for what it wrote. */
    public void save(Path file) throws IOException {
        List<String> lines = new ArrayList<>();
        for (class_2586 entity : blockEntities.values()) {
            class_11372 view = new class_11372();
            entity.method_11007(view);
            StringBuilder line = new StringBuilder(class_7923.field_41175.getId(entity.getCachedState().getBlock()) + " " + entity.getPos());
            view.values.forEach((key, value) -> line.append(' ').append(key).append('=').append(value));
            lines.add(line.toString());
        }
        Files.createDirectories(file.toAbsolutePath().getParent());
        Files.write(file, lines);
    }

    public void load(Path file) throws IOException {
        for (String line : Files.readAllLines(file)) {
            String[] words = line.trim().split(" ");
            class_2338 pos = new class_2338(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]));
            setBlockState(pos, class_7923.field_41175.get(class_2960.parse(words[0])).getDefaultState());
            Map<String, Integer> values = new HashMap<>();
            for (int i = 4; i < words.length; i++) {
                String[] pair = words[i].split("=");
                values.put(pair[0], Integer.parseInt(pair[1]));
            }
            blockEntities.get(pos).method_11014(new class_11368(values));
        }
    }
}
