/* Stand-in for the LayaAir game engine (layaair.*), not bundled here: plain, called members only. */
package layaair.game.IMarket;

/** What the host hands the engine; the engine asks nothing of it here. */
public interface IPluginRuntimeProxy {
}
