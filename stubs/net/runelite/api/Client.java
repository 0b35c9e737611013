// Stand-in of the game client's API: holds the world state that the start and the tests set,
// answers from it and prints one line for each action that the plug-in takes.
package net.runelite.api;

import com.openosrs.client.util.WeaponStyle;
import gg.normetro.api.combat.CombatOption;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import net.runelite.api.widgets.Widget;

/**
 * Unlike RuneLite, where Client is an interface the game implements, this is a class whose public
 * fields hold the world state.
 */
public class Client
{
	public boolean instanced;
	public final Map<Integer, Integer> varbits = new HashMap<>();
	public final Map<Integer, Integer> varps = new HashMap<>();
	public final Map<Skill, Integer> levels = new EnumMap<>(Skill.class);
	public final Map<Skill, Integer> boostedLevels = new EnumMap<>(Skill.class);
	public final List<Item> inventory = new ArrayList<>();
	public final List<Integer> worn = new ArrayList<>();
	public final List<TileObject> objects = new ArrayList<>();
	public final List<NPC> npcs = new ArrayList<>();
	public Object interacting;
	public final Map<List<Integer>, Widget> widgets = new HashMap<>();
	public final Set<Prayer> prayers = EnumSet.noneOf(Prayer.class);
	public int specEnergy;
	public boolean specEnabled;
	public WeaponStyle weaponStyle = WeaponStyle.MELEE;
	public CombatOption combatOption;
	public boolean enterInputOpen;
	public String dialogText = "";
	public final List<String> dialogOptions = new ArrayList<>();
	public boolean canContinue;
	public boolean pinWindowOpen;
	public boolean shouldWalk;
	public final List<String> actions = new ArrayList<>();

	public Client()
	{
		// the prayer book is always there
		for (Prayer prayer : Prayer.values())
		{
			widget(prayer.getWidgetInfo().getGroupId(), prayer.getWidgetInfo().getChildId());
		}
	}

	public boolean isInInstancedRegion()
	{
		return instanced;
	}

	public int getVarbitValue(int varbit)
	{
		return varbits.getOrDefault(varbit, 0);
	}

	public int getVarpValue(int varp)
	{
		return varps.getOrDefault(varp, 0);
	}

	/** Adds a visible widget at (group, child) or (group, child, index). */
	public Widget widget(Integer... path)
	{
		Widget widget = new Widget(path[0], path[1], List.of(path).toString());
		widgets.put(List.of(path), widget);
		return widget;
	}

	/** Prints and keeps one action of the plug-in. */
	public void act(String action)
	{
		System.out.println("  action: " + action);
		actions.add(action);
	}
}
