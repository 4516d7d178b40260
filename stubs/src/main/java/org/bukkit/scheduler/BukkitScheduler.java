// Paper API stand-in (stubs/): runs tasks on the next tick.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {

    private List<Runnable> queued = new ArrayList<>();

    public void runTask(JavaPlugin plugin, Runnable task) {
        queued.add(task);
    }

    /** Host side: runs the tasks queued before this tick. */
    public void tick() {
        List<Runnable> due = queued;
        queued = new ArrayList<>();
        due.forEach(Runnable::run);
    }
}
