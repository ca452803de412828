/*
 * Drives the compiled plugin through the stub server in org.bukkit.Bukkit by feeding it console
 * lines, then checks the chat, sign and inventory text it prints and the data.yml it leaves
 * behind. Each test gets a fresh TemporaryFolder as the server root, so files land under
 * plugins/Tokens there. One call to run starts the server, feeds it and stops it, so calling run
 * twice in one test restarts the server over the same folder. dataBeforeStop keeps data.yml as it
 * stood after the last line and before onDisable.
 */
package me.lannorix.tokens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.io.SequenceInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

import org.bukkit.Bukkit;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TokensTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Lets a test tell a write made by an event apart from one made on shutdown, because the
	 * server loop ends and calls onDisable only after this is set.
	 */
	private String dataBeforeStop;

	// Runs the plugin in the stand-in server on these console lines; stops it at their end.
	private String run(String... lines) throws Exception {
		// Second part of the input sequence, read only once every line is used up, so it snapshots
		// data.yml at that moment and then ends the input.
		InputStream end = new InputStream() {
			public int read() throws IOException {
				dataBeforeStop = data();
				return -1;
			}
		};
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The trailing newline lets the reader return the last line without reading further, so
		// end is reached only after that line has run and not before.
		byte[] input = (String.join("\n", lines) + "\n").getBytes(StandardCharsets.UTF_8);
		// Plugin classes, plugin.yml and config.yml are taken from target/classes, so the plugin
		// must be built before these tests run.
		Bukkit.run(new File("target/classes"), folder.getRoot(), new SequenceInputStream(new ByteArrayInputStream(input), end), new PrintStream(out, true, "UTF-8"));
		return out.toString("UTF-8");
	}

	private String data() throws IOException {
		return new String(Files.readAllBytes(new File(folder.getRoot(), "plugins/Tokens/data.yml").toPath()), StandardCharsets.UTF_8);
	}

	@Test
	public void startCopiesConfigAndBalancesSurviveRestart() throws Exception {
		run("join Steve", "tokens add Steve 4");
		assertTrue(new File(folder.getRoot(), "plugins/Tokens/config.yml").exists());
		// The second run is a new server over the same folder, so the balance of 4 can only come
		// from the data.yml the first run wrote.
		assertTrue(run("join Steve", "tokens get Steve").contains("Steve §ahas §64 §atokens."));
	}

	@Test
	public void joinGivesZeroAndGreets() throws Exception {
		assertTrue(run("join Steve").contains("[Steve] §8» §aWelcome! You have §60 §atokens."));
	}

	@Test
	public void renamedPlayerKeepsBalance() throws Exception {
		// "join Alex Steve" joins under the name Alex with the account Steve, so the UUID matches
		// the earlier Steve and the balance of 4 follows the account.
		assertTrue(run("join Steve", "tokens add Steve 4", "quit Steve", "join Alex Steve").contains("[Alex] §8» §aWelcome! You have §64 §atokens."));
	}

	@Test
	public void quitWritesBalance() throws Exception {
		run("join Steve", "quit Steve");
		// The snapshot is taken before onDisable, so the quit event alone must have written the
		// balance of 0.
		assertTrue(dataBeforeStop.contains("Tokens: 0"));
	}

	@Test
	public void tokensAloneShowsHelp() throws Exception {
		String out = run("tokens");
		assertTrue(out.contains("[console] §c-=Commands=-\n[console] §c/Tokens Deposit, /Tokens withdraw, /Tokens Balance"));
	}

	@Test
	public void addAddsTokens() throws Exception {
		// The second add reports only its own 2, while the file holds 5 + 2 = 7.
		assertTrue(run("join Steve", "tokens add Steve 5", "tokens add Steve 2").contains("[console] §8» §aAdded §62 §atokens."));
		assertTrue(data().contains("Tokens: 7"));
	}

	@Test
	public void setSetsBalance() throws Exception {
		assertTrue(run("join Steve", "tokens add Steve 5", "tokens set Steve 3").contains("[Steve] §8» §aYour tokens were set to §63§a."));
		assertTrue(data().contains("Tokens: 3"));
	}

	@Test
	public void balanceShowsOwnTokens() throws Exception {
		assertTrue(run("join Steve", "tokens add Steve 3", "as Steve tokens balance").contains("[Steve] §8» §aYou have §63 §atokens."));
	}

	@Test
	public void withdrawGivesNamedStars() throws Exception {
		String out = run("op Steve", "join Steve", "tokens add Steve 5", "as Steve tokens withdraw 3", "inv Steve");
		// Inventory lines read slot, type, amount, display name, lore and enchantments, so 3 named
		// stars sit in slot 0 and the balance is 5 - 3 = 2.
		assertTrue(out.contains("[Steve] §8» §aYou withdrew §63 §atokens.\n0 NETHER_STAR 3 §6§lTokens"));
		assertTrue(data().contains("Tokens: 2"));
	}

	@Test
	public void withdrawIntoFullInventoryKeepsTokens() throws Exception {
		// The joined string becomes 36 console lines that fill all 36 slots, so the withdrawal
		// finds no room and the balance stays 5.
		run("op Steve", "join Steve", "tokens add Steve 5", String.join("\n", Collections.nCopies(36, "give Steve GOLD_NUGGET")), "as Steve tokens withdraw 3");
		assertTrue(data().contains("Tokens: 5"));
	}

	@Test
	public void rightClickRedeemsStars() throws Exception {
		String out = run("op Steve", "join Steve", "tokens add Steve 6", "as Steve tokens withdraw 3", "as Steve tokens withdraw 3", "click Steve", "inv Steve", "as Steve tokens balance");
		// 6 tokens go out as two stacks of 3 in slots 0 and 1, leaving 0; clicking with slot 0
		// held redeems that stack, so slot 1 remains and the balance is back to 3.
		assertTrue(out.contains("[Steve] §8» §aYou redeemed §63 §atokens.\n1 NETHER_STAR 3 §6§lTokens null {}\n[Steve] §8» §aYou have §63 §atokens."));
	}

	@Test
	public void enchantSignIsFormatted() throws Exception {
		String out = run("op Steve", "join Steve", "sign Steve a ECH|Fortune|100");
		assertTrue(out.contains("[sign a] §4»Enchant« | §8§lFortune | §c§l+1 | §6§l100 §6§lTokens"));
	}

	@Test
	public void enchantSignSellsLevels() throws Exception {
		String out = run("op Steve", "join Steve", "tokens add Steve 250", "give Steve DIAMOND_PICKAXE", "sign Steve a ECH|Efficiency|100", "click Steve a", "click Steve a", "inv Steve");
		// Splitting counts the occurrences, because the output does not end with the phrase; two
		// purchases must still give exactly one firework.
		assertEquals(1, out.split("spawned Firework").length - 1);
		assertTrue(out.contains("0 DIAMOND_PICKAXE 1 null null {DIG_SPEED=2}"));
		// 250 - 2 × 100 = 50, and the two purchases give Efficiency level 2.
		assertTrue(data().contains("Tokens: 50"));
	}

	@Test
	public void wrongFormatsAndOfflinePlayers() throws Exception {
		String out = run("op Steve", "join Steve", "tokens add Steve", "tokens set Steve", "tokens get", "as Steve tokens withdraw 0", "as Steve tokens withdraw", "tokens add Alex 5", "tokens get Alex");
		// The five format errors come from add and set without an amount, get without a name,
		// withdraw 0 and withdraw without an amount; Alex never joins, so his lines give nothing.
		assertEquals(5, out.split("Please use the correct format").length - 1);
		assertFalse(out.contains("Added") || out.contains("Alex"));
	}

	@Test
	public void tooFewTokens() throws Exception {
		String out = run("op Steve", "join Steve", "tokens add Steve 50", "as Steve tokens withdraw 51", "give Steve GOLD_NUGGET", "sign Steve a ECH|Unbreaking|51", "click Steve a", "inv Steve");
		assertTrue(out.contains("[Steve] §8» §aYou don't have enough tokens"));
		// Unbreaking costs 51 against a balance of 50, so the held nugget gets no enchantment and
		// the balance stays 50.
		assertTrue(out.contains("[Steve] §8» §aYou do not have enough tokens for this enchantment!\n0 GOLD_NUGGET 1 null null {}"));
		assertTrue(data().contains("Tokens: 50"));
	}

	@Test
	public void enchantNotInListBreaksSign() throws Exception {
		String out = run("op Steve", "join Steve", "sign Steve a ECH|Sharpness|100");
		assertTrue(out.contains("[Steve] §cThat is not a valid enchant.\n[sign a] broke"));
	}

	@Test
	public void withoutPermissionNothingChanges() throws Exception {
		String out = run("join Steve", "as Steve tokens add Steve 5", "sign Steve a ECH|Fortune|100");
		assertFalse(out.contains("Added"));
		// Steve is not an op, so the sign keeps its raw lines and prints them joined, the empty
		// fourth line leaving the trailing separator.
		assertTrue(out.contains("[sign a] ECH | Fortune | 100 | "));
	}
}
