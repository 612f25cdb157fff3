package games.brennan.ediblebackpacks;

import java.util.function.BiPredicate;
import java.util.function.Predicate;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * Public API for integration mods.
 */
public final class EdibleBackpacksApi {
    private EdibleBackpacksApi() {}

    /** Host-declared default for resetting on death; null until a host sets one. */
    private static volatile Boolean hostDefaultResetOnDeath = null;

    public static void setHostDefaultResetOnDeath(boolean value) {
        hostDefaultResetOnDeath = value;
    }

    /** Null if no host registered a default at all. */
    public static Boolean hostDefaultResetOnDeath() {
        // Boxed so null can mean "no host default", which is distinct from an explicit false.
        return hostDefaultResetOnDeath;
    }

    /** Lock predicate for backpack access. Defaults to never-locked; a null lock restores the
     *  default. */
    private static volatile Predicate<Player> accessLock = p -> false;

    public static void setAccessLock(Predicate<Player> lock) {
        // A null lock falls back to never-locked, so the field is never null when tested.
        accessLock = lock == null ? p -> false : lock;
    }

    public static boolean isAccessLocked(Player player) {
        // A null player is never locked, and the predicate is not asked.
        return player != null && accessLock.test(player);
    }

    /** Predicate deciding whether a stack may be taken out. Defaults to never; a null exception
     *  restores the default. */
    private static volatile BiPredicate<Player, ItemStack> takeOutException = (p, s) -> false;

    public static void setTakeOutException(BiPredicate<Player, ItemStack> exception) {
        takeOutException = exception == null ? (p, s) -> false : exception;
    }

    public static boolean isTakeOutAllowed(Player player, ItemStack stack) {
        // Taking out is allowed only when the predicate says so. A null player or an empty stack
        // is never allowed. The stack itself must not be null.
        return player != null && !stack.isEmpty() && takeOutException.test(player, stack);
    }
}
