// Stand-in for Minecraft's util: the desktop's file manager is only told of, by a printed line.
package net.minecraft;

import java.io.File;

public class class_156 {
    public static class_158 method_668() {
        return new class_158();
    }

    public static class class_158 {
        public void method_672(File file) {
            System.out.println("open " + file);
        }
    }
}
