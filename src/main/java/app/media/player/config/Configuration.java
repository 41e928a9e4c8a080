package app.media.player.config;

/**
 * Player screen settings; the code sets only the start position (StringHelper.createConfigBuilder).
 */
public class Configuration {
    public static class Builder {
        public int initialPosition;

        public Builder setValue(int initialPosition) {
            this.initialPosition = initialPosition;
            return this;
        }
    }
}
