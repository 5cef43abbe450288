/*
 * Stand-in for the company's REST server, for tests and local tries: a JDK HTTP server on loopback
 * with the two endpoints of LeatherBinRepository. Volumes and bins come from a JSON data file
 * (stubs/leather-bins.json); transfers are kept in memory while it runs.
 *
 * Run on its own: java -cp <gson jar> stubs/server/LeatherBinServer.java [port] [data file]
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.NoSuchElementException;
import java.util.function.UnaryOperator;

public class LeatherBinServer {

    private static final String PATH = "/leatherMaterialBinLocationController/";

    private final Gson gson = new Gson();
    private final JsonObject data;
    private final HttpServer http;

    public LeatherBinServer(int port, String dataFile) throws IOException {
        data = gson.fromJson(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8), JsonObject.class);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext(PATH + "volumeInput", exchange -> answer(exchange, this::volumeInput));
        http.createContext(PATH + "transferInput", exchange -> answer(exchange, this::transferInput));
        http.start();
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private JsonObject volumeInput(JsonObject request) {
        String barcode = text(request, "txVolumeBarcode");
        String cdEmpresa = text(request, "cdEmpresa");
        for (JsonElement element : data.getAsJsonArray("volumes")) {
            JsonObject volume = element.getAsJsonObject();
            if (text(volume, "txVolumeBarcode").equals(barcode) && text(volume, "cdEmpresa").equals(cdEmpresa)) {
                return volume;
            }
        }
        throw new NoSuchElementException("Unknown volume barcode: " + barcode);
    }

    /** Records the volume's new bin, user and observation, and answers with them. */
    private JsonObject transferInput(JsonObject request) {
        String idVolume = text(request, "idVolume");
        if (idVolume.isEmpty()) {
            throw new IllegalArgumentException("No volume given");
        }
        String bin = text(request, "posicaoDepositoIdentifier");
        if (!data.getAsJsonArray("bins").contains(request.get("posicaoDepositoIdentifier"))) {
            throw new NoSuchElementException("Unknown bin location: " + bin);
        }
        for (JsonElement element : data.getAsJsonArray("volumes")) {
            JsonObject volume = element.getAsJsonObject();
            if (text(volume, "idVolume").equals(idVolume)) {
                volume.addProperty("cdPosicaoDeposito", bin);
                volume.addProperty("usuarioStamp", text(request, "usuarioStamp"));
                volume.addProperty("txObservacao", text(request, "txObservacao"));
                return request;
            }
        }
        throw new NoSuchElementException("Unknown volume: " + idVolume);
    }

    private static String text(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private void answer(HttpExchange exchange, UnaryOperator<JsonObject> endpoint) throws IOException {
        int status = 200;
        String body;
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        try {
            JsonObject request = gson.fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class);
            body = gson.toJson(Collections.singletonMap("result", endpoint.apply(request)));
        } catch (IllegalArgumentException | NoSuchElementException e) {
            status = e instanceof NoSuchElementException ? 404 : 400;
            body = e.getMessage();
            exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        LeatherBinServer server = new LeatherBinServer(port, args.length > 1 ? args[1] : "stubs/leather-bins.json");
        System.out.println("Leather bin stand-in on http://localhost:" + server.getPort() + "/");
    }
}
