// Stand-in for Minecraft's TagEntry: one entry of a tag file, an element id or a "#tag" reference.
package net.minecraft.tags;

import net.minecraft.resources.Identifier;

public class TagEntry {
	final Identifier id;
	final boolean tag;

	private TagEntry(Identifier id, boolean tag) {
		this.id = id;
		this.tag = tag;
	}

	public static TagEntry element(Identifier id) {
		return new TagEntry(id, false);
	}

	public static TagEntry tag(Identifier id) {
		return new TagEntry(id, true);
	}

	@Override
	public String toString() {
		return (this.tag ? "#" : "") + this.id;
	}
}
