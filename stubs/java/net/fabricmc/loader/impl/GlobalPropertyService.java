// Stand-in for Fabric Loader: Mixin's global properties, kept in a map.
package net.fabricmc.loader.impl;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.spongepowered.asm.service.IGlobalPropertyService;
import org.spongepowered.asm.service.IPropertyKey;

@SuppressWarnings("unchecked")
public final class GlobalPropertyService implements IGlobalPropertyService {
	private record Key(String name) implements IPropertyKey {
	}

	private final Map<IPropertyKey, Object> properties = new ConcurrentHashMap<>();

	@Override public IPropertyKey resolveKey(String name) { return new Key(name); }
	@Override public <T> T getProperty(IPropertyKey key) { return (T) this.properties.get(key); }
	@Override public void setProperty(IPropertyKey key, Object value) { this.properties.put(key, value); }
	@Override public <T> T getProperty(IPropertyKey key, T defaultValue) { return (T) this.properties.getOrDefault(key, defaultValue); }
	/**
	 * An unset key with a null default gives the text "null" here, not the null default that
	 * Mixin's interface describes.
	 */
	@Override public String getPropertyString(IPropertyKey key, String defaultValue) { return String.valueOf(this.properties.getOrDefault(key, defaultValue)); }
}
