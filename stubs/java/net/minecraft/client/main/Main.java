// Stand-in for Minecraft's client main: starts the client with its integrated server and joins it, then reads one command a line from standard input.
package net.minecraft.client.main;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import lgbt.greenhouse.menderman.api.gamerule.MendermanGamerules;
import lgbt.greenhouse.menderman.integration.MendermanRecipeViewerHelper;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AnvilScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AnvilMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.GrindstoneMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.gamerules.GameRule;

import org.spongepowered.asm.mixin.MixinEnvironment;

public class Main {
	private static final int STARTING_LEVELS = 30;
	/**
	 * Example: minecraft:iron_sword*2@100 gives group 1 the id, group 2 a count of 2 and group 3 a
	 * damage of 100; count and damage are optional.
	 */
	private static final Pattern ITEM = Pattern.compile("([a-z0-9_.:/-]+)(?:\\*(\\d+))?(?:@(\\d+))?");
	private static final String HELP = "gamerule <rule> [value] | item <id>[*count][@damage][{components}] | anvil <left> [<right>] [name=<text>] | take | grindstone <top> <bottom>"
			+ " | lang <code> | repairables | join | leave | stop; the player has " + STARTING_LEVELS + " levels at each join";
	private final Minecraft client = new Minecraft();
	private final MinecraftServer server = new MinecraftServer();
	private AnvilMenu anvil;

	/**
	 * Unlike Minecraft's Main, which parses launch options and runs the game window, this reads
	 * one command per line until end of input, then stops the server.
	 */
	public static void main(String[] args) throws IOException {
		Main main = new Main();
		MixinEnvironment.getCurrentEnvironment().audit(); // applies every mixin now, so one that cannot apply stops the start
		main.server.start();
		main.join();
		System.out.println("Started; type help");
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null; ) {
			if (line.isBlank()) continue;
			try {
				// A command's runtime exception prints its message and the loop goes on; only stop
				// returns false and ends it.
				if (!main.run(line.strip())) return;
			} catch (RuntimeException e) {
				System.out.println(e.getMessage());
			}
		}
		main.run("stop");
	}

	private boolean run(String line) {
		String command = line.split(" ", 2)[0];
		String rest = line.substring(command.length()).strip();
		switch (command) {
			case "help" -> System.out.println(HELP);
			case "gamerule" -> this.gamerule(rest.split("\\s+"));
			case "item" -> System.out.println(parseItem(rest));
			case "anvil" -> this.anvil(rest);
			case "take" -> this.take();
			case "grindstone" -> this.grindstone(rest.split("\\s+"));
			case "lang" -> {
				this.client.getLanguageManager().setSelected(rest);
				this.client.reloadResourcePacks();
				System.out.println("Language " + rest + " selected");
			}
			case "repairables" -> MendermanRecipeViewerHelper.getRepairStacks().forEach(entry -> System.out.println(entry.repairable().getItem() + ": "
					+ entry.materials().stream().map(stack -> stack.getItem().toString()).collect(Collectors.joining(", "))));
			case "join" -> this.join();
			case "leave" -> {
				this.player();
				this.client.disconnect();
				System.out.println("Left; " + this.clientRules());
			}
			case "stop" -> {
				this.server.stop();
				System.out.println("Server stopped");
				return false;
			}
			default -> System.out.println("Unknown command " + command + "; type help");
		}
		return true;
	}

	private void join() {
		boolean joined = this.client.player != null;
		if (!joined) {
			this.client.join(this.server);
			// A new join sets the player to 30 levels; a repeated join leaves the player and its
			// levels unchanged.
			this.client.player.experienceLevel = STARTING_LEVELS;
		}
		System.out.println((joined ? "Already joined; " : "Joined; ") + this.clientRules());
	}

	private ServerPlayer player() {
		if (this.client.player == null) throw new IllegalArgumentException("Not joined; type join");
		return this.client.player;
	}

	private String clientRules() {
		return "the client holds compounding, renaming damage, renaming cost, repairing cost = " + List.of(MendermanGamerules.compoundingRepairCost(this.client.level),
				MendermanGamerules.canRenamingDamageAnvil(this.client.level), MendermanGamerules.doesRenameCostExperience(this.client.level), MendermanGamerules.doesRepairingCostExperience(this.client.level));
	}

	private void gamerule(String[] args) {
		GameRule<?> rule = BuiltInRegistries.GAME_RULE.get(Identifier.parse(args[0])).map(Holder::value).orElseThrow(() -> new IllegalArgumentException("Unknown game rule " + args[0]));
		if (args.length > 1) this.setRule(rule, JsonParser.parseString(args[1]));
		System.out.println(args[0] + " = " + this.server.overworld().getGameRules().get(rule) + (args.length > 1 ? "; " + this.clientRules() : ""));
	}

	private <T> void setRule(GameRule<T> rule, JsonElement value) {
		this.server.overworld().getGameRules().set(rule, rule.valueCodec().parse(value).getOrThrow(), this.server);
	}

	private static ItemStack parseItem(String spec) {
		int brace = spec.indexOf('{');
		Matcher matcher = ITEM.matcher(brace < 0 ? spec : spec.substring(0, brace));
		if (!matcher.matches()) throw new IllegalArgumentException("Not an item: " + spec);
		ItemStack stack = new ItemStack(BuiltInRegistries.ITEM.get(Identifier.parse(matcher.group(1))).map(Holder::value).orElseThrow(() -> new IllegalArgumentException("Unknown item " + matcher.group(1))),
				matcher.group(2) == null ? 1 : Integer.parseInt(matcher.group(2)));
		if (matcher.group(3) != null) stack.setDamageValue(Integer.parseInt(matcher.group(3)));
		// Components follow the first brace as one JSON object, each key a component id whose
		// value is parsed with that component's codec.
		if (brace >= 0) JsonParser.parseString(spec.substring(brace)).getAsJsonObject().entrySet().forEach(entry -> setComponent(stack, entry.getKey(), entry.getValue()));
		return stack;
	}

	@SuppressWarnings("unchecked")
	private static <T> void setComponent(ItemStack stack, String id, JsonElement json) {
		DataComponentType<T> type = (DataComponentType<T>) BuiltInRegistries.DATA_COMPONENT_TYPE.get(Identifier.parse(id)).map(Holder::value).orElseThrow(() -> new IllegalArgumentException("Unknown component " + id));
		stack.set(type, type.codec().parse(json).getOrThrow());
	}

	private void anvil(String args) {
		ServerPlayer player = this.player();
		int name = args.indexOf("name=");
		String[] stacks = (name < 0 ? args : args.substring(0, name)).strip().split("\\s+");
		ItemStack left = parseItem(stacks[0]), right = stacks.length > 1 ? parseItem(stacks[1]) : ItemStack.EMPTY;
		this.anvil = new AnvilMenu(0, player.getInventory(), ContainerLevelAccess.create(player.level(), new BlockPos(0, 64, 0)));
		this.anvil.getSlot(0).set(left);
		this.anvil.getSlot(1).set(right);
		if (name >= 0) this.anvil.setItemName(args.substring(name + "name=".length()));
		ItemStack result = this.anvil.getSlot(2).getItem();
		// A zero repair item count makes the whole right stack count show as used.
		int used = this.anvil.getRepairItemCountCost() > 0 ? this.anvil.getRepairItemCountCost() : right.getCount();
		System.out.println("result: " + (result.isEmpty() ? "none" : result.getItem() + " \"" + result.getHoverName().getString() + "\" damage " + result.getDamageValue()
				+ " repair_cost " + result.getOrDefault(DataComponents.REPAIR_COST, 0)) + "; cost " + this.anvil.getCost() + " levels; uses " + used + " " + right.getItem());
		GuiGraphics graphics = new GuiGraphics();
		new AnvilScreen(this.anvil, player.getInventory(), Component.translatable("container.repair")).render(graphics, 0, 0, 0);
		System.out.println("label: " + (graphics.drawnText.isEmpty() ? "none" : String.join(" | ", graphics.drawnText)));
	}

	private void take() {
		ServerPlayer player = this.player();
		Slot slot = this.anvil == null ? null : this.anvil.getSlot(2);
		if (slot == null || !slot.hasItem()) throw new IllegalArgumentException("The anvil has no result to take");
		if (!slot.mayPickup(player)) throw new IllegalArgumentException("Cannot take it for " + this.anvil.getCost() + " levels");
		int levels = player.experienceLevel;
		int right = this.anvil.getSlot(1).getItem().getCount();
		ItemStack result = slot.getItem();
		slot.onTake(player, result);
		System.out.println("took " + result.getItem() + ": " + (levels - player.experienceLevel) + " levels spent, " + (right - this.anvil.getSlot(1).getItem().getCount())
				+ " right items consumed, anvil " + (player.level().levelEvents.getLast() == 1030 ? "damaged" : "not damaged"));
	}

	private void grindstone(String[] args) {
		ServerPlayer player = this.player();
		ItemStack top = parseItem(args[0]), bottom = parseItem(args[1]);
		GrindstoneMenu menu = new GrindstoneMenu(0, player.getInventory(), ContainerLevelAccess.create(player.level(), new BlockPos(1, 64, 0)));
		menu.getSlot(0).set(top);
		menu.getSlot(1).set(bottom);
		System.out.println("result: " + menu.getSlot(2).getItem());
	}
}
