// Stand-in for Minecraft.
package net.minecraft.sounds;

public class SoundEvents {
    public static final SoundEvent f_12090_ = new SoundEvent("entity.lightning_bolt.thunder");

    public record SoundEvent(String location) {}
}
