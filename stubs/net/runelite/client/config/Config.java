// Stand-in of the client's config API: the marker of a config interface.
package net.runelite.client.config;

public interface Config
{
}
