// Stand-in of the Bukkit API, written from the calls of the Tokens plugin.
package org.bukkit;

// A firework is only drawn by a game client, so its effect keeps nothing.
public class FireworkEffect {

	public enum Type {
		BURST
	}

	public static Builder builder() {
		return new Builder();
	}

	public static class Builder {

		public Builder flicker(boolean flicker) {
			return this;
		}

		public Builder trail(boolean trail) {
			return this;
		}

		public Builder with(Type type) {
			return this;
		}

		public Builder withColor(Color color) {
			return this;
		}

		public Builder withFade(Color color) {
			return this;
		}

		/**
		 * Builds even with no color, where Bukkit throws.
		 */
		public FireworkEffect build() {
			return new FireworkEffect();
		}
	}
}
