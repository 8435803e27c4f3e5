/*
 * Drives the mod end to end through Example, with client and server ticked together, a zombie
 * target, and keys held for one tick. The tests cover registration and the config file, which hand
 * each key uses, offhand hits and mining, the balance factors, and the balance sent from server to
 * client. Static state carries between tests, so the tests that change the config, the server
 * balance or modBind put them back at the end.
 */
package eva.ambidextrous;

import static eva.ambidextrous.config.AmbidextrousConfig.*;
import static eva.ambidextrous.config.ConfigInterpreter.*;
import static eva.ambidextrous.config.enums.BalanceMode.*;
import static org.junit.jupiter.api.Assertions.*;

import eva.ambidextrous.access.MultiPlayerGameModeAccess;
import eva.ambidextrous.config.JsonConfigHelper;
import eva.ambidextrous.init.ParticleInit;
import eva.ambidextrous.network.AttackPayload;
import eva.ambidextrous.network.BalancePacket;
import example.Example;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientConfigurationNetworking;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.*;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The mod's features, in the stand-in game started as the example does, on an empty config dir. */
class AmbidextrousTest extends Example {
  static final class_1268 MAIN = class_1268.field_5808, OFF = class_1268.field_5810;
  static final class_1792 SWORD = class_1802.field_8802, PICKAXE = class_1802.field_8377, STICK = class_1802.field_8600;
  static final class_2350 UP = class_2350.field_11036;
  /**
   * The values are all distinct so each assertion shows which index was read, for example 4 for
   * TWO_HAND damage and 7 for TWO_HAND speed.
   */
  static final double[] CUSTOM = {2, 3, 4, 5, 6, 7};
  static Path defaults;

  @BeforeAll
  static void begin() throws Exception {
    // The config dir starts empty, so the first start writes the defaults here, and config(null)
    // later reloads them.
    defaults = Files.createTempDirectory("ambi").resolve("ambidextrous.json");
    System.setProperty("fabric.configDir", defaults.getParent().toString());
    start();
  }

  /** Reads this config file, or with null the defaults that the first start wrote. */
  static void config(String json) throws Exception {
    Path file = json == null ? defaults : Files.writeString(Files.createTempDirectory("ambi").resolve("ambidextrous.json"), json);
    System.setProperty("fabric.configDir", file.getParent().toString());
    // init merges into the one instance, so keys missing from json keep their earlier values.
    JsonConfigHelper.init();
  }

  static void attack() { press(client.field_1690.field_1886); }
  static void use() { press(client.field_1690.field_1904); }

  static float hit() {
    class_1309 zombie = zombie();
    attack();
    // The zombie starts at 20 health, as attackOnMissingEntityChangesNothing asserts, so this is
    // the damage dealt.
    return 20 - zombie.method_6032();
  }

  static class_2338 stone(int x) {
    class_2338 pos = new class_2338(x, 64, 0);
    server.world.method_8501(pos, class_2246.field_10340.method_9564());
    client.field_1687.method_8501(pos, class_2246.field_10340.method_9564());
    // Aims the client at the stone's UP face, so use and dig act on it.
    client.field_1765 = new class_3965(pos, UP);
    return pos;
  }

  // Load, config file, particle
  @Test
  void entrypointsRegisterPayloadsReceiversAndInvertKey() {
    assertTrue(PayloadTypeRegistry.configurationS2C().codecs.containsKey(BalancePacket.ID));
    assertTrue(PayloadTypeRegistry.playC2S().codecs.containsKey(AttackPayload.TYPE));
    assertTrue(ServerPlayNetworking.RECEIVERS.containsKey(AttackPayload.TYPE));
    assertTrue(ClientConfigurationNetworking.RECEIVERS.containsKey(BalancePacket.ID));
    assertTrue(KeyBindingHelper.KEYS.contains(AmbidextrousClient.modBind));
  }

  @Test
  void firstStartWritesDefaults() throws Exception {
    // Keys follow AmbidextrousConfig's field order, and whitespace is stripped so pretty printing
    // does not matter.
    assertEquals("{\"mode\":\"PRETTY_MUCH_BALANCED\",\"values\":[0.8,1.0,1.2,0.8,1.0,1.2],\"defaultBehavior\":\"ATTACK\","
            + "\"invertItems\":[],\"invertWithCrouch\":false}", Files.readString(defaults).replaceAll("\\s", ""));
  }

  @Test
  void editedFileIsReadBack() throws Exception {
    config("{mode: CUSTOM_BALANCE, values: [2, 3, 4, 5, 6, 7], defaultBehavior: USE,"
            + " invertItems: ['minecraft:stick', 'minecraft:diamond_sword'], invertWithCrouch: true}");
    give(MAIN, SWORD);
    give(OFF, null);
    class_1799 sword = client.field_1724.method_6047();
    // A sword beside an empty offhand is TWO_HAND, so custom index 2 gives 7 × 4 = 28.
    assertEquals(28, modifyDamage(7, server.player), 1e-4);
    // With defaultBehavior USE, an empty main hand gives false, the reverse of the ATTACK case in
    // checkInversionChoosesUseOrAttack.
    assertFalse(checkInversion(class_1799.field_8037, MAIN));
    assertFalse(checkInversion(sword, MAIN));
    client.field_1724.method_5660(true);
    // With invertWithCrouch, crouching flips the check for the listed sword.
    assertTrue(checkInversion(sword, MAIN));
    client.field_1724.method_5660(false);
    config(null);
  }

  @Test
  void offhandSweepSpawnsOffhandParticle() {
    assertEquals(class_2960.method_43902("eva", "offhand_sweep"), class_7923.field_41180.method_10221(ParticleInit.OFFHAND_SWEEP));
    assertInstanceOf(class_645.class_646.class, ParticleFactoryRegistry.getInstance().factories.get(ParticleInit.OFFHAND_SWEEP).create(null));
    give(MAIN, SWORD);
    give(OFF, SWORD);
    zombie();
    server.world.sentParticles.clear();
    use();
    // use swings the offhand sword first, so its particle comes before the main hand's sweep
    // particle.
    attack();
    assertEquals(List.of(ParticleInit.OFFHAND_SWEEP, class_2398.field_11227), server.world.sentParticles);
  }

  // Both hands, offhand hit, offhand mining
  @Test
  void checkInversionChoosesUseOrAttack() {
    give(MAIN, SWORD);
    give(OFF, STICK);
    // Under the default ATTACK behavior an empty main hand gives true and a held sword false, and
    // holding modBind turns the offhand stick true.
    assertTrue(checkInversion(class_1799.field_8037, MAIN));
    assertFalse(checkInversion(client.field_1724.method_6047(), MAIN));
    assertFalse(checkInversion(client.field_1724.method_6079(), OFF));
    AmbidextrousClient.modBind.method_23481(true);
    assertTrue(checkInversion(client.field_1724.method_6079(), OFF));
    AmbidextrousClient.modBind.method_23481(false);
  }

  @Test
  void useKeyWorksOffhandAndAttackKeyMainHand() {
    give(MAIN, STICK);
    give(OFF, SWORD);
    class_1309 zombie = zombie();
    use();
    // The offhand sword hits for 7 (20 − 13); both hands filled is ONE_HAND, factor 1.
    assertEquals(13, zombie.method_6032(), 1e-4);
    attack();
    // The stick adds 1, and the offhand sword has taken one point of wear.
    assertEquals(12, zombie.method_6032(), 1e-4);
    assertEquals(1, server.player.method_6079().method_7919());
    give(OFF, class_1802.field_20391);
    class_2338 pos = stone(0);
    use();
    // With the new offhand item, use fills the space above the stone in the client world.
    assertFalse(client.field_1687.method_8320(pos.method_10093(UP)).method_26215());
  }

  @Test
  void attackOnMissingEntityChangesNothing() {
    give(OFF, SWORD);
    class_1309 zombie = zombie();
    // No entity has id -1, so neither health nor the sword's wear changes.
    ClientPlayNetworking.send(new AttackPayload(-1));
    assertEquals(20, zombie.method_6032());
    assertEquals(0, server.player.method_6079().method_7919());
  }

  @Test
  void holdingUseMinesWithOffhandTool() {
    give(MAIN, null);
    give(OFF, PICKAXE);
    class_2338 pos = stone(1);
    client.field_1690.field_1904.method_23481(true);
    // Counts ticks until the stone is gone, capped at 20 so a failing run still ends.
    int ticks = 0;
    while (!server.world.method_8320(pos).method_26215() && ticks++ < 20) tick(1);
    client.field_1690.field_1904.method_23481(false);
    assertEquals(6, ticks); // 1 / (8 / 1.5 / 30) per tick
    // The offhand pickaxe takes the wear, through the offhandTool swap.
    assertEquals(1, server.player.method_6079().method_7919());
  }

  @Test
  void eachHandKeepsItsOwnDig() {
    give(MAIN, PICKAXE);
    give(OFF, PICKAXE);
    class_636 gameMode = client.field_1761;
    MultiPlayerGameModeAccess offhand = (MultiPlayerGameModeAccess) gameMode;
    class_2338 main = stone(2), off = stone(3);
    // The main hand starts digging and stops short of breaking.
    gameMode.method_2910(main, UP);
    gameMode.method_2902(main, UP);
    gameMode.method_2902(main, UP);
    // The offhand digs another block in the meantime; its six steps with server ticks match the
    // six ticks of holdingUseMinesWithOffhandTool.
    offhand.dualWielding$startDestroyBlock(off, UP);
    for (int i = 0; i < 6; i++) {
      offhand.dualWielding$continueDestroyBlock(off, UP);
      server.method_3748();
    }
    assertTrue(server.world.method_8320(off).method_26215());
    // The main block still breaks on both sides afterwards, so the offhand's dig left the main
    // hand's server state alone.
    gameMode.method_2910(main, UP);
    for (int i = 0; i < 4; i++) gameMode.method_2902(main, UP);
    assertTrue(client.field_1687.method_8320(main).method_26215());
    assertTrue(server.world.method_8320(main).method_26215());
  }

  // Balance, server balance
  @Test
  void swordDamageFollowsHowHandsAreFilled() {
    give(MAIN, SWORD);
    give(OFF, null);
    // An empty offhand is TWO_HAND (×1.2), a stick beside the sword ONE_HAND (×1), and two swords
    // DUAL (×0.8).
    assertEquals(7 * 1.2f, hit(), 1e-4);
    give(OFF, STICK);
    assertEquals(7, hit(), 1e-4);
    give(OFF, SWORD);
    assertEquals(7 * 0.8f, hit(), 1e-4);
  }

  @Test
  void damageAndAttackSpeedByModeAndHandy() {
    give(MAIN, SWORD);
    give(OFF, null);
    class_1657 player = server.player;
    // The test takes 12.5 as the unbalanced cooldown, divided by the TWO_HAND default of 1.2.
    assertEquals(12.5f / 1.2f, player.method_7279(), 1e-4);
    // Once a server copy is present it decides: index 2 scales damage by 4 and index 5 divides
    // speed by 7, and NO_BALANCE leaves both unchanged.
    onBalanceReceived(new BalancePacket(CUSTOM_BALANCE, CUSTOM));
    assertEquals(28, modifyDamage(7, player), 1e-4);
    assertEquals(12.5f / 7, modifyASpd(12.5f, player, MAIN), 1e-4);
    onBalanceReceived(new BalancePacket(NO_BALANCE));
    assertEquals(7, modifyDamage(7, player), 1e-4);
    assertEquals(12.5f, modifyASpd(12.5f, player, MAIN), 1e-4);
    disconnect();
    give(MAIN, null);
    // After disconnect the file's balance applies again; with both hands empty, 1 stays 1.
    assertEquals(1, modifyDamage(1, player), 1e-4);
  }

  @Test
  void serverSendsItsBalanceAndClientDropsItOnLeave() throws Exception {
    // One JVM holds both sides, so this file is the server's config too.
    config("{mode: CUSTOM_BALANCE, values: [2, 3, 4, 5, 6, 7]}");
    server.join(client);
    assertEquals(CUSTOM_BALANCE, getServerInstance().getMode());
    assertArrayEquals(CUSTOM, getServerInstance().getValues());
    give(MAIN, SWORD);
    give(OFF, null);
    assertEquals(7 * 4, hit(), 1e-4);
    server.leave(client);
    assertNull(getServerInstance());
    // values still hold 2 to 7 from the earlier file, but the NO_BALANCE packet carries none, so
    // the client sees six zeros.
    config("{mode: NO_BALANCE}");
    server.join(client);
    assertEquals(NO_BALANCE, getServerInstance().getMode());
    assertArrayEquals(new double[6], getServerInstance().getValues());
    server.leave(client);
    config(null);
    // With the default mode the client ends its join with no server copy.
    server.join(client);
    assertNull(getServerInstance());
  }

  @Test
  void balancePacketCarriesValuesOnlyForCustom() {
    BalancePacket custom = class_2535.transfer(BalancePacket.CODEC, new BalancePacket(CUSTOM_BALANCE, CUSTOM));
    assertEquals(CUSTOM_BALANCE, custom.mode());
    assertArrayEquals(CUSTOM, custom.values());
    // Values given with NO_BALANCE do not come back; they arrive as zeros.
    BalancePacket plain = class_2535.transfer(BalancePacket.CODEC, new BalancePacket(NO_BALANCE, CUSTOM));
    assertEquals(NO_BALANCE, plain.mode());
    assertArrayEquals(new double[6], plain.values());
  }
}
