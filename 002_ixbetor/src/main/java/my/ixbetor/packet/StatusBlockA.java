/*
 * Decodes a fixed 185-byte status frame into the inherited Snapshot fields and eight private
 * channel entries. The constructor sizes the arrays that parse fills by index and makes outputs
 * the same array as words, so outputs shows each decoded word. The cursor runs through header,
 * codes, words, values, a 32-bit total, two state bytes, a state word and the channels in that
 * order.
 */
package my.ixbetor.packet;

public final class StatusBlockA extends Snapshot {
    private ChannelEntryA[] channels = new ChannelEntryA['\b'];

    public StatusBlockA() {
        for (int index = 0; index < channels.length; index++) {
            channels[index] = new ChannelEntryA(this);
        }
        codes = new byte[6];
        words = new short[12];
        values = new short[48];
        outputs = words;
    }

    public final void parse(byte[] bytes) {
        // This local array shadows the values field, which is reached as this.values below; the
        // input must hold at least 186 bytes or the conversion throws
        // ArrayIndexOutOfBoundsException.
        short[] values = new short[186];
        for (int index = 0; index < 186; index++) {
            values[index] = ((short) ((256 + bytes[index]) % 256));
        }
        int index = 0;
        headerA = (byte) values[(index++)];
        headerB = (byte) values[(index++)];
        headerC = (byte) values[(index++)];
        // tag refers to the codes array itself, so it shows the codes filled in by the loop below.
        kindA = headerA; kindB = headerB; kindC = headerC; tag = codes;
        for (int codesIndex = 0; codesIndex < codes.length; codesIndex++) {
            codes[codesIndex] = ((byte) values[(index++)]);
        }
        for (int wordsIndex = 0; wordsIndex < words.length; wordsIndex++) {
            words[wordsIndex] = ((short) values[(index++)]);
            words[wordsIndex] = ((short) (words[wordsIndex] + (values[(index++)] << 8)));
        }
        for (int valuesIndex = 0; valuesIndex < this.values.length; valuesIndex++) {
            this.values[valuesIndex] = ((short) values[(index++)]);
            this.values[valuesIndex] = ((short) (this.values[valuesIndex] + (values[(index++)] << 8)));
        }
        total = values[(index++)];
        total += (values[(index++)] * 256);
        total += (values[(index++)] * 65536);
        total += (values[(index++)] * 16777216);
        stateA = ((byte) values[(index++)]);
        stateB = ((byte) values[(index++)]);
        stateWord = ((short) values[(index++)]);
        stateWord= ((short) (stateWord + (values[(index++)] << 8)));
        // The cursor is at 137 here; each channel takes six bytes, so the eight entries end at
        // 185.
        for (int channelIndex = 0; channelIndex < channels.length; channelIndex++) {
            // the first two bytes of each entry are skipped
            index++;
            index++;
            channels[channelIndex].peak = ((short) values[(index++)]);
            channels[channelIndex].peak = ((short) (channels[channelIndex].peak + (values[(index++)] << 8)));
            channels[channelIndex].average = ((short) values[(index++)]);
            channels[channelIndex].average = ((short) (channels[channelIndex].average + (values[(index++)] << 8)));
        }
    }
}
