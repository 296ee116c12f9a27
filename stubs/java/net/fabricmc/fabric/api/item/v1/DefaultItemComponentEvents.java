// Stand-in for Fabric API's DefaultItemComponentEvents.
package net.fabricmc.fabric.api.item.v1;

import java.lang.reflect.Field;
import java.util.function.Consumer;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.world.item.Item;

public final class DefaultItemComponentEvents {
	public static final Event<ModifyCallback> MODIFY = new Event<>();

	public static void modifyItems() {
		ModifyContext context = (item, builderConsumer) -> {
			DataComponentMap.Builder builder = DataComponentMap.builder().addAll(item.components());
			builderConsumer.accept(builder);
			try {
				Field components = Item.class.getDeclaredField("components");
				components.setAccessible(true);
				components.set(item, builder.build());
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
		};
		MODIFY.listeners().forEach(listener -> listener.modify(context));
	}

	public interface ModifyCallback {
		void modify(ModifyContext context);
	}

	/**
	 * Only the single-item overload exists here; Fabric API's ModifyContext also accepts an item
	 * predicate.
	 */
	public interface ModifyContext {
		void modify(Item item, Consumer<DataComponentMap.Builder> builderConsumer);
	}
}
