// Part of the API stand-in (see ApiServer): reads a seed data file beside it: apistandin/seed.json
// holds the catalog (subjects, grades, versions, modules, courses and their videos, packages, ads);
// an area may keep its own seed data in another file of that folder.
package apistandin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

final class Seed {

    private Seed() {
    }

    static JsonObject load(String name) {
        InputStream in = Seed.class.getResourceAsStream(name);
        if (in == null) {
            throw new IllegalStateException("apistandin/" + name + " is not on the class path");
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
