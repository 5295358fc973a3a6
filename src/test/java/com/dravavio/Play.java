/*
 * Wraps one Game and turns what it prints into return values. capture swaps System.out for a
 * buffer while the work runs. The constructor keeps the start-up log, each run returns the log for
 * its commands, and server() and client() read the capability off the server player and the local
 * player.
 */
package com.dravavio;

import com.dravavio.ability.AbilityProvider;
import com.dravavio.ability.IDevilFruitCapability;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import standin.Game;

/** Starts the stand-in game and plays commands in it, handing back what it printed. */
class Play {
    final Game game;
    final String start;

    Play() {
        // The game is built inside the capture lambda, so the reference leaves it through an
        // AtomicReference, and any exception is rethrown as IllegalStateException, since a
        // Runnable cannot throw checked ones.
        AtomicReference<Game> started = new AtomicReference<>();
        start = capture(() -> {
            try {
                started.set(new Game());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        game = started.get();
    }

    /** A new game in which the player has eaten the fruit, then played the commands. */
    static Play eaten(String fruit, String... then) {
        Play play = new Play();
        // The give and use run on their own, so their log is dropped and callers see only the
        // output of later runs.
        play.run("give " + fruit, "use");
        play.run(then);
        return play;
    }

    String run(String... commands) {
        return capture(() -> {
            for (String command : commands) game.run(command);
        });
    }

    /** Plays the commands and returns the entity that the last one spawned. */
    LivingEntity spawn(String... commands) {
        run(commands);
        // Takes the newest entry in the server's entity list, so the last command must be the one
        // that spawns. Otherwise an older entity comes back, and the cast throws if that entity is
        // not a LivingEntity.
        Entity last = game.server.entities.get(game.server.entities.size() - 1);
        return (LivingEntity) last;
    }

    IDevilFruitCapability server() { return cap(game.player()); }

    IDevilFruitCapability client() { return cap(game.localPlayer()); }

    static IDevilFruitCapability cap(Player player) {
        AtomicReference<IDevilFruitCapability> cap = new AtomicReference<>();
        // ifPresent leaves the reference unset when the player has no capability, so cap then
        // returns null.
        player.getCapability(AbilityProvider.ABILITY_CAPABILITY).ifPresent(cap::set);
        return cap.get();
    }

    static String capture(Runnable work) {
        PrintStream out = System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        System.setOut(new PrintStream(bytes, true, StandardCharsets.UTF_8));
        // finally puts the old stream back even when the work throws. The bytes are then decoded
        // as UTF-8, the charset the PrintStream wrote them in.
        try {
            work.run();
        } finally {
            System.setOut(out);
        }
        return bytes.toString(StandardCharsets.UTF_8);
    }
}
