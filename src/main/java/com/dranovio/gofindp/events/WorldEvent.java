/*
 * Wraps one World in a package-visible final field, also exposed through getWorld.
 */
package com.dranovio.gofindp.events;

import com.dranovio.gofindp.pojo.World;

public class WorldEvent {

    final World world;

    public WorldEvent(World world) {
        this.world = world;
    }

    public World getWorld() {
        return world;
    }
}
