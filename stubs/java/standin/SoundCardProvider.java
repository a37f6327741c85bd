package standin;

import java.util.ServiceLoader;

import javax.sound.sampled.Mixer;
import javax.sound.sampled.spi.MixerProvider;

/**
 * Stand-in for a sound card, for machines that have none: it offers its mixer
 * only where no other provider has a device, so real devices come first.
 */
public class SoundCardProvider extends MixerProvider {

    static final SoundCard CARD = new SoundCard();

    @Override
    public Mixer.Info[] getMixerInfo() {
        for (MixerProvider provider : ServiceLoader.load(MixerProvider.class)) {
            if (!(provider instanceof SoundCardProvider) && provider.getMixerInfo().length > 0) {
                return new Mixer.Info[0];
            }
        }
        return new Mixer.Info[] {CARD.getMixerInfo()};
    }

    @Override
    public Mixer getMixer(Mixer.Info info) {
        if (info != CARD.getMixerInfo()) {
            throw new IllegalArgumentException("not this sound card: " + info);
        }
        return CARD;
    }
}
