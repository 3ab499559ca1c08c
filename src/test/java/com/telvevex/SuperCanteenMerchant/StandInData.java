package com.telvevex.SuperCanteenMerchant;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.Consumer;

import canteenserver.CanteenServer;

/** Restarts the stand-in server from data.json changed by the caller (for states it has no setter for). */
public final class StandInData {

    private StandInData() {
    }

    public static CanteenServer restart(CanteenServer running, Consumer<JsonObject> change) throws IOException {
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(
                Paths.get("stubs/canteenserver/data.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        change.accept(data);
        Path file = Files.createTempFile("canteen", ".json");
        Files.write(file, data.toString().getBytes(StandardCharsets.UTF_8));
        int port = running.port();
        running.stop();
        System.setProperty(CanteenServer.DATA_PROPERTY, file.toString());
        try {
            return CanteenServer.start(port);
        } finally {
            System.clearProperty(CanteenServer.DATA_PROPERTY);
            Files.delete(file);
        }
    }
}
