package welmefen.eyes.config.screen;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/** One choice of the texture dropdown: value is the file name ("" for Default), label the text shown. */
@Environment(EnvType.CLIENT)
public class TextureOption {
    /**
     * Empty matches the empty selectedTextureFile that a fresh config is written with.
     */
    public final String value;
    public final String label;

    public TextureOption(String value, String label) {
        this.value = value;
        this.label = label;
    }
}
