// Stand-in for Minecraft's GameRules: the values of the registered rules, each at its default until set.
package net.minecraft.world.level.gamerules;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.MinecraftServer;

public class GameRules {
	private final Map<GameRule<?>, Object> values = new HashMap<>();

	@SuppressWarnings("unchecked")
	public <T> T get(GameRule<T> rule) {
		return (T) this.values.getOrDefault(rule, rule.defaultValue());
	}

	public <T> void set(GameRule<T> rule, T value, MinecraftServer server) {
		this.values.put(rule, value);
		if (server != null) server.onGameRuleChanged(rule, value);
	}
}
