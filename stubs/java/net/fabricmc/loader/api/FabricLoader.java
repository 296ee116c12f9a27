// Stand-in for Fabric Loader: reads every fabric.mod.json on the class path and serves their entrypoints and mixin configs.
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class FabricLoader {
	private static FabricLoader instance;

	private record Mod(String id, Map<String, List<String>> entrypoints, List<String> mixins) {}

	private final List<Mod> mods = new ArrayList<>();

	private FabricLoader() {
		try {
			Enumeration<URL> urls = ClassLoader.getSystemClassLoader().getResources("fabric.mod.json");
			while (urls.hasMoreElements()) {
				URL url = urls.nextElement();
				try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
					mods.add(parse(JsonParser.parseReader(reader).getAsJsonObject()));
				}
			}
		} catch (IOException e) {
			throw new UncheckedIOException("Could not read fabric.mod.json", e);
		}
	}

	private static Mod parse(JsonObject json) {
		Map<String, List<String>> entrypoints = new LinkedHashMap<>();
		if (json.has("entrypoints")) {
			for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject("entrypoints").entrySet()) {
				entrypoints.put(entry.getKey(), strings(entry.getValue()));
			}
		}
		return new Mod(json.get("id").getAsString(), entrypoints, json.has("mixins") ? strings(json.get("mixins")) : List.of());
	}

	private static List<String> strings(JsonElement array) {
		List<String> list = new ArrayList<>();
		for (JsonElement element : array.getAsJsonArray()) list.add(element.getAsString());
		return list;
	}

	public static synchronized FabricLoader getInstance() {
		if (instance == null) instance = new FabricLoader();
		return instance;
	}

	public boolean isModLoaded(String id) {
		for (Mod mod : mods) if (mod.id().equals(id)) return true;
		return false;
	}

	public <T> List<T> getEntrypoints(String key, Class<T> type) {
		List<T> result = new ArrayList<>();
		for (Mod mod : mods) {
			for (String name : mod.entrypoints().getOrDefault(key, List.of())) {
				Class<?> cls;
				try {
					cls = ClassLoader.getSystemClassLoader().loadClass(name);
				} catch (ClassNotFoundException e) {
					throw new RuntimeException("Entrypoint class " + name + " of mod " + mod.id() + " not found", e);
				}
				if (!type.isAssignableFrom(cls)) throw new RuntimeException("Entrypoint class " + name + " of mod " + mod.id() + " is not a " + type.getName());
				try {
					result.add(type.cast(cls.getDeclaredConstructor().newInstance()));
				} catch (ReflectiveOperationException e) {
					throw new RuntimeException("Could not instantiate entrypoint " + name + " of mod " + mod.id(), e);
				}
			}
		}
		return result;
	}

	public List<String> getMixinConfigs() {
		List<String> configs = new ArrayList<>();
		for (Mod mod : mods) configs.addAll(mod.mixins());
		return configs;
	}
}
