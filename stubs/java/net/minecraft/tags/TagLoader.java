// Stand-in for Minecraft's TagLoader: reads tag files from the packs and resolves them to registry entries.
package net.minecraft.tags;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;

import net.minecraft.core.Holder;
import net.minecraft.core.MappedRegistry;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.ResourceManager;

public class TagLoader<T> {
	private final Function<Identifier, Optional<? extends T>> elementLookup;
	private final String directory;

	public TagLoader(Function<Identifier, Optional<? extends T>> elementLookup, String directory) {
		this.elementLookup = elementLookup;
		this.directory = directory;
	}

	public static <T> void loadTagsForRegistry(ResourceManager manager, MappedRegistry<T> registry) {
		TagLoader<Holder<T>> loader = new TagLoader<>(registry::get, "tags/" + registry.key().identifier().getPath());
		registry.bindTags(loader.build(loader.load(manager)));
	}

	public Map<Identifier, List<EntryWithSource>> load(ResourceManager manager) {
		Map<Identifier, List<EntryWithSource>> tags = new HashMap<>();
		manager.listResourceStacks(this.directory).forEach((file, stack) -> {
			String path = file.getPath();
			List<EntryWithSource> entries = tags.computeIfAbsent(Identifier.fromNamespaceAndPath(file.getNamespace(), path.substring(this.directory.length() + 1, path.length() - ".json".length())), id -> new ArrayList<>());
			for (ResourceManager.Resource resource : stack) {
				JsonObject json = JsonParser.parseString(resource.read()).getAsJsonObject();
				// Each entry is read as a plain string and the file's replace flag is ignored, so
				// every pack's entries are appended; Minecraft also accepts object entries and
				// lets replace drop earlier packs' entries.
				for (JsonElement value : json.getAsJsonArray("values")) {
					String entry = value.getAsString();
					entries.add(new EntryWithSource(entry.startsWith("#") ? TagEntry.tag(Identifier.parse(entry.substring(1))) : TagEntry.element(Identifier.parse(entry)), resource.sourcePackId()));
				}
			}
		});
		return tags;
	}

	public Map<Identifier, List<T>> build(Map<Identifier, List<EntryWithSource>> entries) {
		Map<Identifier, List<T>> built = new HashMap<>();
		for (Identifier id : entries.keySet()) this.resolve(id, entries, built);
		return built;
	}

	private List<T> resolve(Identifier id, Map<Identifier, List<EntryWithSource>> entries, Map<Identifier, List<T>> built) {
		if (built.containsKey(id)) return built.get(id);
		Set<T> values = new LinkedHashSet<>();
		for (EntryWithSource entry : entries.getOrDefault(id, List.of())) {
			// A tag that refers back to itself recurses without end here; Minecraft detects such
			// cycles and reports them.
			if (entry.entry().tag) values.addAll(this.resolve(entry.entry().id, entries, built));
			else this.elementLookup.apply(entry.entry().id).ifPresent(values::add);
		}
		built.put(id, List.copyOf(values));
		return built.get(id);
	}

	public record EntryWithSource(TagEntry entry, String source) {
	}
}
