/*
 * Tests run the plugin end to end: each instance loads it from plugin.yml into a fresh server,
 * then fires events, dispatches commands as a player and ticks the scheduler, checking
 * inventories, chat and blocks. Messages are compared as plain text. Outcomes that depend on
 * chance are tested by repeating the event hundreds of times and collecting what appears.
 */
package com.velvenor.plugin;

import static org.bukkit.Material.*;
import static org.bukkit.entity.Villager.Profession.*;
import static org.junit.jupiter.api.Assertions.*;

import com.velvenor.plugin.enchant.TreeFellerEnchantment;
import com.velvenor.plugin.listeners.*;

import java.util.*;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;

import org.bukkit.*;
import org.bukkit.entity.Player;
import org.bukkit.entity.Villager;
import org.bukkit.event.enchantment.EnchantItemEvent;
import org.bukkit.event.entity.VillagerAcquireTradeEvent;
import org.bukkit.event.inventory.PrepareAnvilEvent;
import org.bukkit.event.world.EntitiesLoadEvent;
import org.bukkit.inventory.*;
import org.bukkit.inventory.view.AnvilView;
import org.junit.jupiter.api.Test;

/** Each job through the plugin as the stand-in server loads it from its plugin.yml. */
class TreeFellerPluginTest {

    /**
     * JUnit makes a new instance per test method, so every test starts with an empty inventory, no
     * messages and a newly enabled plugin.
     */
    private final Server server = new Server();
    private final Player player = new Player(server, "Steve");
    private final TreeFellerPlugin plugin;
    private final TreeFellerEnchantment enchant;

    TreeFellerPluginTest() throws Exception {
        plugin = (TreeFellerPlugin) server.loadPlugin();
        enchant = plugin.getTreeFellerEnchantment();
    }

    private void call(org.bukkit.event.Event event) {
        server.getPluginManager().callEvent(event);
    }

    private static String plain(Component component) {
        return PlainTextComponentSerializer.plainText().serialize(component);
    }

    private String lastMessage() {
        List<String> messages = player.getReceivedMessages();
        return messages.get(messages.size() - 1);
    }

    private ItemStack axe(int level) {
        return enchant.applyToAxe(new ItemStack(IRON_AXE), enchant.createEnchantedBook(level));
    }

    @Test
    void pluginEnablesWithItsListenersAndCommand() {
        assertSame(plugin, TreeFellerPlugin.getInstance());
        assertEquals(List.of(TreeFellerListener.class, EnchantmentTableListener.class, VillagerTradeListener.class),
                server.getPluginManager().getListeners().stream().map(Object::getClass).toList());
        assertTrue(server.dispatchCommand(player, "treefeller"));
        assertEquals("Uso: /treefeller give <1-3>", lastMessage());
    }

    /** Level the first of 300 new items gets on the tick after its enchanting, or 0. */
    private int enchantedLevel(Material type, int cost) {
        // Right after the event the item must still have level 0; the level may appear only after
        // one scheduler tick, so the plugin applies it on a later tick.
        for (int i = 0; i < 300; i++) {
            ItemStack item = new ItemStack(type);
            call(new EnchantItemEvent(player, item, cost));
            assertEquals(0, enchant.getLevel(item));
            server.getScheduler().tick();
            int level = enchant.getLevel(item);
            if (level > 0) {
                String roman = TreeFellerEnchantment.toRoman(level);
                assertEquals("Talamadera " + roman, plain(item.getItemMeta().lore().get(0)));
                assertEquals("✦ ¡Tu hacha obtuvo Talamadera " + roman + "!", lastMessage());
                return level;
            }
        }
        return 0;
    }

    @Test
    void enchantingTableAddsTalamaderaToAxesByCost() {
        Set<Integer> levels = new HashSet<>();
        // Every one of 40 runs must give level 2 or 3, and both must appear; at cost 10 a wooden
        // axe gets level 1, and a sword never gets it.
        for (int i = 0; i < 40; i++) levels.add(enchantedLevel(DIAMOND_AXE, 30));
        assertEquals(Set.of(2, 3), levels);
        assertEquals(1, enchantedLevel(WOODEN_AXE, 10));
        assertEquals(0, enchantedLevel(DIAMOND_SWORD, 30));
    }

    /** Book levels of the trades, each checked to cost a book and emeralds in its level's band. */
    private Set<Integer> bookTrades(Villager villager) {
        Set<Integer> levels = new HashSet<>();
        for (MerchantRecipe trade : villager.getRecipes()) {
            // level - 1 indexes the bands below, so any level outside 1 to 3 fails with an index
            // exception.
            int level = enchant.getLevelFromBook(trade.getResult());
            List<ItemStack> price = trade.getIngredients();
            assertEquals(List.of(EMERALD, BOOK), price.stream().map(ItemStack::getType).toList());
            int emeralds = price.get(0).getAmount();
            // Bands are 10-15 emeralds for level 1, 20-30 for level 2 and 35-50 for level 3; a
            // level 2 book at 25 passes, at 31 fails.
            assertTrue(emeralds >= new int[] {10, 20, 35}[level - 1] && emeralds <= new int[] {15, 30, 50}[level - 1]);
            levels.add(level);
        }
        return levels;
    }

    @Test
    void librariansGainBookTradesByTheirLevel() {
        // Maps a villager level to the book levels that 300 fresh villagers may offer in total;
        // level 0 uses a farmer, who must get none.
        Map<Integer, Set<Integer>> expected = Map.of(0, Set.of(), 1, Set.of(1), 2, Set.of(1, 2), 5, Set.of(1, 2, 3));
        expected.forEach((level, levels) -> {
            Set<Integer> offered = new HashSet<>();
            for (int i = 0; i < 300; i++) {
                Villager villager = new Villager(level > 0 ? LIBRARIAN : FARMER, level);
                call(new VillagerAcquireTradeEvent(villager, null));
                offered.addAll(bookTrades(villager));
            }
            assertEquals(levels, offered);
        });

        Villager librarian = new Villager(LIBRARIAN, 1);
        Villager farmer = new Villager(FARMER, 1);
        // 3000 loads of the same villagers must leave the librarian with exactly one trade, so
        // repeated loads add no second one, and the farmer with none.
        for (int i = 0; i < 3000; i++) call(new EntitiesLoadEvent(List.of(librarian, farmer)));
        assertEquals(1, librarian.getRecipes().size());
        assertTrue(farmer.getRecipes().isEmpty());
    }

    @Test
    void axeFellsTheConnectedLogsItsLevelAllows() {
        World world = new World();
        // (1,3,1) touches (0,2,0), and (2,4,2) touches (1,3,1), only on a diagonal, so these two
        // fall only through the 26-neighbour search.
        int[][] oak = {{0, 1, 0}, {0, 2, 0}, {1, 3, 1}, {2, 4, 2}};
        for (int[] p : oak) world.setType(p[0], p[1], p[2], OAK_LOG);
        world.setType(0, 0, 0, DIRT);
        world.setType(0, 3, 0, OAK_LEAVES);
        // A birch log beside the trunk is another type and must stay.
        world.setType(1, 1, 0, BIRCH_LOG);
        // Two dark oak logs apart from the oak: the level 1 axe breaks only the one hit, and the
        // one above stays.
        world.setType(5, 0, 0, DARK_OAK_LOG);
        world.setType(5, 1, 0, DARK_OAK_LOG);
        player.getInventory().setItemInMainHand(axe(1));

        player.breakBlock(world.getBlockAt(0, 1, 0));
        player.breakBlock(world.getBlockAt(5, 0, 0));

        for (int[] p : oak) assertEquals(AIR, world.getType(p[0], p[1], p[2]));
        assertEquals(List.of(DIRT, OAK_LEAVES, BIRCH_LOG, AIR, DARK_OAK_LOG), List.of(world.getType(0, 0, 0),
                world.getType(0, 3, 0), world.getType(1, 1, 0), world.getType(5, 0, 0), world.getType(5, 1, 0)));
    }

    /**
     * Slot 0 holds the given item and slot 1 a book of the given level; the event starts with a
     * null result, so null afterwards means the listener set none.
     */
    private PrepareAnvilEvent anvil(ItemStack first, int bookLevel) {
        Inventory slots = new Inventory(3);
        slots.setItem(0, first);
        slots.setItem(1, enchant.createEnchantedBook(bookLevel));
        PrepareAnvilEvent event = new PrepareAnvilEvent(new AnvilView(slots), null);
        call(event);
        return event;
    }

    @Test
    void anvilPutsTheBookOnACopyOfTheAxe() {
        ItemStack axe = new ItemStack(DIAMOND_AXE);
        PrepareAnvilEvent event = anvil(axe, 2);
        assertEquals(2, enchant.getLevel(event.getResult()));
        assertEquals("Talamadera II", plain(event.getResult().getItemMeta().lore().get(0)));
        assertEquals(10, event.getView().getRepairCost());
        // The axe in slot 0 still has no meta, so the book went on a copy.
        assertFalse(axe.hasItemMeta());
        // A level 3 axe with a level 1 book, and an empty first slot, both give no result.
        assertNull(anvil(axe(3), 1).getResult());
        assertNull(anvil(null, 1).getResult());
    }

    @Test
    void giveCommandAndItsCompletion() {
        server.dispatchCommand(player, "treefeller give 2");
        assertEquals(2, enchant.getLevelFromBook(player.getInventory().getItem(0)));
        assertEquals("✦ Has recibido un libro de Talamadera II.", lastMessage());
        for (String level : List.of("7", "dos")) {
            server.dispatchCommand(player, "treefeller give " + level);
            assertEquals("Nivel no válido: " + level + ". Usa un nivel del 1 al 3.", lastMessage());
        }
        assertNull(player.getInventory().getItem(1));
        List<String> console = new ArrayList<>();
        // CommandSender has one method here, so a lambda acts as a sender that is not a player and
        // must get only the usage.
        server.dispatchCommand(message -> console.add(plain(message)), "treefeller give 1");
        assertEquals(List.of("Uso: /treefeller give <1-3>"), console);

        var command = plugin.getCommand("treefeller");
        assertEquals(List.of("give"), command.tabComplete(player, "treefeller", new String[] {"g"}));
        assertEquals(List.of("1", "2", "3"), command.tabComplete(player, "treefeller", new String[] {"give", ""}));
    }
}
