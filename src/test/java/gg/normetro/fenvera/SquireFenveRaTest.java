/*
 * Tests of the plug-in as a whole rather than single tasks. They cover what start registers and
 * stop removes, how chat messages start the special-gear phase and record worn gear, and that a
 * config change clears the prayer set. They also check the dose counts with no potions, the
 * overlay's drawn lines, and which special-gear setup the loader reports. World state that start
 * must see is set before restart.
 */
package gg.normetro.fenvera;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fenvera.tasks.SpecGearLoader;
import gg.normetro.client.Squire;
import gg.normetro.fenvera.overlay.NMZInfoBox;
import java.awt.image.BufferedImage;
import java.util.List;
import net.runelite.api.ChatMessageType;
import net.runelite.api.Prayer;
import net.runelite.api.events.ChatMessage;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.ui.overlay.OverlayManager;
import org.junit.jupiter.api.Test;

class SquireFenveRaTest extends LoadedPlugin
{
	@Test
	void startRecordsGearAndStopRemovesOverlay() throws Exception
	{
		// -1 and 0 are not recorded, so only 4151 and 1079 remain.
		client.worn.addAll(List.of(4151, -1, 1079, 0));
		restart();

		NMZInfoBox infoBox = get(NMZInfoBox.class);
		SpecGearLoader loader = get(SpecGearLoader.class);
		assertTrue(get(OverlayManager.class).getOverlays().contains(infoBox));
		assertNotNull(plugin.getInventorySetup());
		assertTrue(get(EventBus.class).isRegistered(loader));
		assertArrayEquals(new int[]{4151, 1079}, plugin.getGearIds());
		// The manager holds 21 tasks; adding or removing one changes this count.
		assertEquals(21, plugin.getManager().getTasks().size());

		Squire.stop();
		assertFalse(get(OverlayManager.class).getOverlays().contains(infoBox));
		assertFalse(get(EventBus.class).isRegistered(loader));
	}

	@Test
	void gameSpamAndWelcomeMessagesStartTheSpecialGearPhase()
	{
		for (ChatMessageType type : List.of(ChatMessageType.GAMEMESSAGE, ChatMessageType.SPAM, ChatMessageType.WELCOME))
		{
			plugin.setActive(false);
			// Ids start at ordinal + 1, so none is 0, a value the gear record drops; each message
			// records all worn gear anew.
			client.worn.add(type.ordinal() + 1);
			get(EventBus.class).post(new ChatMessage(type, "message"));
			assertTrue(plugin.isActive(), type.name());
			assertEquals(type.ordinal() + 1, plugin.getGearIds().length);
		}
	}

	@Test
	void otherMessagesLeaveThePhaseAlone()
	{
		client.worn.add(4151);
		get(EventBus.class).post(new ChatMessage(ChatMessageType.PUBLICCHAT, "message"));
		// A public chat message neither starts the phase nor records the worn whip.
		assertFalse(plugin.isActive());
		assertEquals(0, plugin.getGearIds().length);
	}

	@Test
	void configChangeClearsThePrayers()
	{
		plugin.getPrayers().add(Prayer.PIETY);
		set("usePrayer", true);
		// Setting any option in the group clears the set.
		assertTrue(plugin.getPrayers().isEmpty());
	}

	@Test
	void noPotionsCountNoDoses()
	{
		assertEquals(0, plugin.getOverloadDoses());
		assertEquals(0, plugin.getAbsorptionDoses());
	}

	@Test
	void overlayShowsRunTimeAndCurrentTask()
	{
		client.pinWindowOpen = true;
		// The tick makes "Waiting for pin" the current task, so the overlay has a task to show.
		tick();
		NMZInfoBox infoBox = get(NMZInfoBox.class);
		assertNotNull(infoBox.render(new BufferedImage(240, 80, BufferedImage.TYPE_INT_ARGB).createGraphics()));
		// One drawn line is the run time in HH:MM:SS form.
		assertTrue(infoBox.getDrawnLines().stream().anyMatch(line -> line.matches("\\d\\d:\\d\\d:\\d\\d")));
		assertTrue(infoBox.getDrawnLines().contains("Waiting for pin"));

		plugin.setPaintDisabled(true);
		// With painting disabled, render returns null and draws nothing.
		assertNull(infoBox.render(new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics()));
	}

	@Test
	void specGearIsTheSelectedSetup()
	{
		specGear("Spec", 1215, 4587);
		// The box selects "Spec", so its ids come back in order; after it is replaced by a box
		// holding only "Other", the selection finds nothing and the ids are empty.
		assertArrayEquals(new int[]{1215, 4587}, get(SpecGearLoader.class).getSpecGearIds());
		specGear("Other", 1215);
		assertArrayEquals(new int[0], get(SpecGearLoader.class).getSpecGearIds());
	}
}
