// Stand-in of the client's API: posted when a config value is set.
package net.runelite.client.events;

/**
 * Carries no group, key or values here, unlike RuneLite's ConfigChanged.
 */
public class ConfigChanged
{
}
