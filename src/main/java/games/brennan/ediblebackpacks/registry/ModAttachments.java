/*
 * Registers the player attachment type that holds each player's backpack, created empty through
 * BackpackData's no-argument constructor on first access and saved with the player through its NBT
 * methods. It sets no copy-on-death option, so carrying the backpack across a respawn is left to
 * the mod's clone listener.
 */
package games.brennan.ediblebackpacks.registry;

import games.brennan.ediblebackpacks.EdibleBackpacks;
import games.brennan.ediblebackpacks.storage.BackpackData;

import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

/** The player attachment that holds the backpack. */
public final class ModAttachments {
    public static final DeferredRegister<AttachmentType<?>> ATTACHMENT_TYPES =
            DeferredRegister.create(NeoForgeRegistries.ATTACHMENT_TYPES, EdibleBackpacks.MODID);

    public static final DeferredHolder<AttachmentType<?>, AttachmentType<BackpackData>> BACKPACK =
            ATTACHMENT_TYPES.register("backpack", () -> AttachmentType.serializable(BackpackData::new).build());

    private ModAttachments() {}
}
