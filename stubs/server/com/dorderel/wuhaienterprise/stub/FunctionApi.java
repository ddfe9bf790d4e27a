// Part of the stand-in backend (see StandInServer): the all-functions screen's calls, answered from
// the function layout kept in HomeApi.tiles (checked "3" = in the top row) and the top row's order.
package com.dorderel.wuhaienterprise.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.dorderel.wuhaienterprise.stub.StandInServer.str;

final class FunctionApi {

    /** The categories: key (VAL), name (TXT) and the tiles' action keys in each. */
    private static final String[][] CATEGORIES = {
            {"01", "办公应用", "ATTENDANCE,MANAGER,SALARY,QUALITY,TEAM,NONE"},
            {"02", "生活服务", "BOOK,DELI,PICKUP,MYBOOK"}};

    /** The top row in its saved order (the home list). */
    static final List<HomeApi.Tile> topRow = new ArrayList<>();

    private FunctionApi() {
    }

    static void register(StandInServer server) {
        for (HomeApi.Tile tile : HomeApi.tiles) {
            if ("3".equals(tile.checked)) {
                topRow.add(tile);
            }
        }
        // every function by category, each tile's checked from the store
        server.sid(10038, (user, params) -> {
            if (!"01".equals(str(params, "functionType")) || !"01".equals(str(params, "locationType"))) {
                throw new StandInServer.Refused("未知的功能类型");
            }
            JsonArray list = new JsonArray();
            for (String[] category : CATEGORIES) {
                List<String> keys = Arrays.asList(category[2].split(","));
                List<HomeApi.Tile> smallList = new ArrayList<>();
                for (HomeApi.Tile tile : HomeApi.tiles) {
                    if (keys.contains(tile.actionValue)) {
                        smallList.add(tile);
                    }
                }
                JsonObject row = new JsonObject();
                row.addProperty("VAL", category[0]);
                row.addProperty("TXT", category[1]);
                row.add("smallList", new Gson().toJsonTree(smallList));
                list.add(row);
            }
            JsonObject result = new JsonObject();
            result.add("list", list);
            return result;
        });
        // save the top row: its tiles' ids in order
        server.sid(10039, (user, params) -> {
            List<HomeApi.Tile> chosen = new ArrayList<>();
            for (JsonElement id : params.getAsJsonArray("smallList")) {
                HomeApi.Tile found = null;
                for (HomeApi.Tile tile : HomeApi.tiles) {
                    if (tile.smallId.equals(id.getAsString())) {
                        found = tile;
                    }
                }
                if (found == null || chosen.contains(found)) {
                    throw new StandInServer.Refused("无效的功能：" + id);
                }
                chosen.add(found);
            }
            for (HomeApi.Tile tile : HomeApi.tiles) {
                tile.checked = chosen.contains(tile) ? "3" : "";
            }
            topRow.clear();
            topRow.addAll(chosen);
            return null;
        });
    }
}
