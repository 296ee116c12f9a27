// Stand-in for Minecraft's ResourceManager: each class-path folder holding the given folder (assets or data) is a pack, named by its fabric.mod.json id, or "vanilla" for the game's own.
package net.minecraft.server.packs.resources;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Stream;

import net.minecraft.resources.Identifier;

public class ResourceManager {
	private final Map<Path, String> packs = new java.util.LinkedHashMap<>();

	public ResourceManager(String folder) {
		try {
			for (URL url : Collections.list(ClassLoader.getSystemClassLoader().getResources(folder))) {
				Path root = Path.of(url.toURI());
				Path modJson = root.resolveSibling("fabric.mod.json");
				this.packs.put(root, Files.exists(modJson) ? JsonParser.parseString(Files.readString(modJson)).getAsJsonObject().get("id").getAsString() : "vanilla");
			}
		} catch (IOException | java.net.URISyntaxException e) {
			throw new IllegalStateException("Cannot list the packs", e);
		}
	}

	/**
	 * Takes no filter on ids, unlike Minecraft's version, which takes a predicate; each stack
	 * follows class-path order rather than the pack order the player set.
	 */
	public Map<Identifier, List<Resource>> listResourceStacks(String directory) {
		Map<Identifier, List<Resource>> found = new TreeMap<>(java.util.Comparator.comparing(Identifier::toString));
		this.packs.forEach((root, packId) -> {
			try (Stream<Path> namespaces = Files.list(root)) {
				for (Path namespace : namespaces.toList()) {
					Path dir = namespace.resolve(directory);
					if (!Files.isDirectory(dir)) continue;
					try (Stream<Path> files = Files.walk(dir)) {
						files.filter(Files::isRegularFile).forEach(file -> found.computeIfAbsent(
								Identifier.fromNamespaceAndPath(namespace.getFileName().toString().replace("/", ""), directory + "/" + dir.relativize(file).toString().replace('\\', '/')),
								id -> new ArrayList<>()).add(new Resource(packId, file)));
					}
				}
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		});
		return found;
	}

	public record Resource(String sourcePackId, Path path) {
		public String read() {
			try {
				return Files.readString(this.path);
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}
}
