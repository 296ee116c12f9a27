// Stand-in for Brigadier's ArgumentType: the type a command argument parses to.
package com.mojang.brigadier.arguments;

public interface ArgumentType<T> {
}
