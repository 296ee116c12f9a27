// Stand-in for Fabric Loader: reads every fabric.mod.json on the class path and serves their ids, entrypoints and mixin configs.
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FabricLoader {
	private static FabricLoader instance;
	private final List<JsonObject> mods = new ArrayList<>();

	private FabricLoader() {
		try {
			for (URL url : Collections.list(ClassLoader.getSystemClassLoader().getResources("fabric.mod.json"))) {
				try (InputStreamReader reader = new InputStreamReader(url.openStream())) {
					this.mods.add(JsonParser.parseReader(reader).getAsJsonObject());
				}
			}
		} catch (IOException e) {
			throw new UncheckedIOException("Could not read fabric.mod.json", e);
		}
	}

	public static synchronized FabricLoader getInstance() {
		if (instance == null) instance = new FabricLoader();
		return instance;
	}

	/**
	 * Only ids read from fabric.mod.json files match; Fabric Loader also reports built-in ids like
	 * minecraft as loaded.
	 */
	public boolean isModLoaded(String id) {
		return this.mods.stream().anyMatch(mod -> mod.get("id").getAsString().equals(id));
	}

	public <T> List<T> getEntrypoints(String key, Class<T> type) {
		List<T> entrypoints = new ArrayList<>();
		for (String name : this.strings(mod -> mod.has("entrypoints") ? mod.getAsJsonObject("entrypoints").get(key) : null)) {
			try {
				// Entries must be plain class names; Fabric Loader also accepts objects and field
				// or method references.
				entrypoints.add(type.cast(Class.forName(name, true, ClassLoader.getSystemClassLoader()).getDeclaredConstructor().newInstance()));
			} catch (ReflectiveOperationException | ClassCastException e) {
				throw new IllegalStateException("Could not create the " + key + " entrypoint " + name, e);
			}
		}
		return entrypoints;
	}

	public List<String> getMixinConfigs() {
		return this.strings(mod -> mod.get("mixins"));
	}

	private List<String> strings(java.util.function.Function<JsonObject, JsonElement> field) {
		List<String> strings = new ArrayList<>();
		for (JsonObject mod : this.mods) {
			JsonElement array = field.apply(mod);
			if (array != null) array.getAsJsonArray().forEach(element -> strings.add(element.getAsString()));
		}
		return strings;
	}
}
