package com.velvenor.plugin;

import com.velvenor.plugin.commands.TreeFellerCommand;
import com.velvenor.plugin.enchant.TreeFellerEnchantment;
import com.velvenor.plugin.listeners.EnchantmentTableListener;
import com.velvenor.plugin.listeners.TreeFellerListener;
import com.velvenor.plugin.listeners.VillagerTradeListener;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Plugin principal de VelveNor.
 *
 * Introduce un encantamiento personalizado llamado "Talamadera" que permite
 * al jugador talar árboles enteros de un solo golpe con niveles progresivos:
 *   Nivel I  – Roble y Abedul
 *   Nivel II – + Roble Oscuro y Jungla
 *   Nivel III– + Abeto, Acacia y Cerezo
 */
public class TreeFellerPlugin extends JavaPlugin {

    /**
     * Set in onEnable, so getInstance returns null until the plugin has been enabled.
     */
    private static TreeFellerPlugin instance;
    private TreeFellerEnchantment treeFellerEnchantment;

    @Override
    public void onEnable() {
        instance = this;

        // Inicializar el sistema de encantamientos
        treeFellerEnchantment = new TreeFellerEnchantment();

        // Registrar listeners
        getServer().getPluginManager().registerEvents(new TreeFellerListener(this), this);
        getServer().getPluginManager().registerEvents(new EnchantmentTableListener(this), this);
        getServer().getPluginManager().registerEvents(new VillagerTradeListener(this), this);

        // Registrar comandos
        TreeFellerCommand cmd = new TreeFellerCommand(this);
        // getCommand returns null when "treefeller" is not declared in plugin.yml, and these calls
        // then fail while the plugin is enabling.
        getCommand("treefeller").setExecutor(cmd);
        getCommand("treefeller").setTabCompleter(cmd);

        getLogger().info("VelveNor plugin enabled! Chop chop!");
    }

    @Override
    public void onDisable() {
        getLogger().info("VelveNor plugin disabled.");
    }

    public static TreeFellerPlugin getInstance() {
        return instance;
    }

    public TreeFellerEnchantment getTreeFellerEnchantment() {
        return treeFellerEnchantment;
    }
}
