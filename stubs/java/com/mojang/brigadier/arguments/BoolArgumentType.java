// Stand-in for Brigadier's BoolArgumentType.
package com.mojang.brigadier.arguments;

/**
 * Unlike Brigadier's, this one cannot parse any input.
 */
public class BoolArgumentType implements ArgumentType<Boolean> {
	public static BoolArgumentType bool() {
		return new BoolArgumentType();
	}
}
