package com.zendeza.selfdrivingtravel.trips;

import backend.Backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/** A user's trip on the backend, a record of the shared "routes" table as route/putRoute keeps it. */
public final class Trips {

    public static JsonObject trip(Backend backend, String userId, int status, String leader) {
        JsonObject route = backend.catalogue("routes").get(0);
        JsonObject trip = new JsonObject();
        trip.addProperty("rid", backend.newId());
        trip.addProperty("userId", userId);
        trip.addProperty("rname", route.get("rname").getAsString());
        trip.addProperty("status", status);
        trip.addProperty("inviteCode", "Y" + trip.get("rid").getAsString());
        trip.add("metres", route.get("metres"));
        trip.add("minute", route.get("minute"));
        trip.addProperty("leader", leader);
        trip.addProperty("createname", "车友0001");
        trip.addProperty("routePic", "img/route.png");
        trip.addProperty("carcount", "");
        // each stop with the leg that leads to it, as route planning measured them
        JsonArray afters = route.getAsJsonArray("afters").deepCopy();
        for (int i = 0; i < afters.size(); i++) {
            afters.get(i).getAsJsonObject().addProperty("metres", new int[]{0, 150000, 136000}[i]);
            afters.get(i).getAsJsonObject().addProperty("minute", new int[]{0, 130, 110}[i]);
        }
        trip.add("afters", afters);
        backend.table("routes").add(trip);
        return trip;
    }
}
