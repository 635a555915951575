/*
 * Decodes a status record of at least 220 little-endian bytes into the fields inherited from
 * BasePacket, including arrays of model bytes, channel levels and limits, StatusEntry objects and
 * tail bytes. parse writes into the entry objects the constructor creates rather than making new
 * ones. Offsets after the model bytes depend on the lengths of the BasePacket arrays, so changing
 * any of those lengths moves every later field. Input shorter than 220 bytes leaves the object
 * unchanged.
 */
package my.ixbetor.device.packet;

import my.ixbetor.device.packet.StatusEntry;

public final class StatusMessage extends BasePacket {

 public StatusMessage() {
        this.trailerBytes = new byte[1];
        for (int i = 0; i<this.entries.length; i++) {
            // parse later sets code, value and count on these same objects, so every slot must
            // hold an entry by the time parse runs.
            this.entries[i] = new StatusEntry(this);
        }
    }

    @Override
    public final void parse(byte[] data) {
        if (data.length>=220) {
            short[] tmp = new short[data.length];
            for (int i = 0; i<data.length; i++) {
                // (data[i] + 256) % 256 turns a signed byte into 0..255, so -2 becomes 254 and a
                // byte never subtracts from the value it is added to.
                tmp[i] = (short)((data[i]+256)%256);
            }
            // little-endian values; bare i++ skips bytes that are not read
            int i = 0;
            this.packetType = (byte)tmp[(i++)];
            this.packetFlags = (byte)tmp[(i++)];
            this.serialNumber = tmp[(i++)];
            this.serialNumber += 256*tmp[(i++)];
            this.serialNumber += 65536*tmp[(i++)];
            this.serialNumber += 16777216*tmp[(i++)];
            this.firmwareVersion = tmp[(i++)];
            this.firmwareVersion += (short)(256*tmp[(i++)]);
            this.uptime = tmp[(i++)];
            this.uptime += 256*tmp[(i++)];
            this.uptime += 65536*tmp[(i++)];
            this.uptime += 16777216*tmp[(i++)];
            this.operatingTime = tmp[(i++)];
            this.operatingTime += 256*tmp[(i++)];
            this.operatingTime += 65536*tmp[(i++)];
            this.operatingTime += 16777216*tmp[(i++)];
            this.inputLimit = tmp[(i++)];
            this.inputLimit += (short)(256*tmp[(i++)]);
            this.outputLimit = tmp[(i++)];
            this.outputLimit += (short)(256*tmp[(i++)]);
            this.temperature = tmp[(i++)];
            this.temperature += (short)(256*tmp[(i++)]);
            this.modeCode = (byte)tmp[(i++)];
            this.loadLevel = tmp[(i++)];
            this.loadLevel += (short)(256*tmp[(i++)]);
            this.stateCode = (byte)tmp[(i++)];
            this.faultCode = (byte)tmp[(i++)];
            this.setpointA = tmp[(i++)];
            this.setpointA += (short)(256*tmp[(i++)]);
            i++;
            this.setpointB = tmp[(i++)];
            this.setpointB += (short)(256*tmp[(i++)]);
            this.alarmFlags = (byte)tmp[(i++)];
            i++;
            this.warningFlags = (byte)tmp[(i++)];
            // Offset 29 is skipped before setpointB, offset 33 after alarmFlags, and warningFlags
            // sits at 34, so modelBytes always begins at offset 35.
            for (int index = 0; index<this.modelBytes.length; index++) {
                this.modelBytes[index] = (byte)tmp[(i++)];
            }
            this.setpointD = tmp[(i++)];
            this.setpointD += 256*tmp[(i++)];
            this.energyCounter = tmp[(i++)];
            this.energyCounter += 256*tmp[(i++)];
            this.energyCounter += 65536*tmp[(i++)];
            this.energyCounter += 16777216*tmp[(i++)];
            this.setpointE = tmp[(i++)];
            this.setpointE += 256*tmp[(i++)];
            this.setpointF = tmp[(i++)];
            this.setpointF += 256*tmp[(i++)];
            i++;
            this.chargeState = (byte)tmp[(i++)];
            this.chargeCounter = tmp[(i++)];
            this.chargeCounter += 256*tmp[(i++)];
            this.chargeCounter += 65536*tmp[(i++)];
            this.chargeCounter += 16777216*tmp[(i++)];
            i++;
            i++;
            this.relayState = (byte)tmp[(i++)];
            this.outputState = (byte)tmp[(i++)];
            // Each channel level, and then each limit, takes two bytes with the low byte first, so
            // each loop consumes twice its array's length: arrays of four would take 8 bytes
            // apiece.
            for (int index = 0; index<this.channelLevels.length; index++) {
                this.channelLevels[index] = tmp[(i++)];
                this.channelLevels[index] += 256*tmp[(i++)];
            }
            for (int index = 0; index<this.channelLimits.length; index++) {
                this.channelLimits[index] = tmp[(i++)];
                this.channelLimits[index] += 256*tmp[(i++)];
            }
            this.minimumLevel = tmp[(i++)];
            this.minimumLevel += 256*tmp[(i++)];
            this.maximumLevel = tmp[(i++)];
            this.maximumLevel += 256*tmp[(i++)];
            this.averageLevel = tmp[(i++)];
            this.averageLevel += 256*tmp[(i++)];
            this.optionFlags = (byte)tmp[(i++)];
            this.inputEnergy = tmp[(i++)];
            this.inputEnergy += 256*tmp[(i++)];
            this.inputEnergy += 65536*tmp[(i++)];
            this.inputEnergy += 16777216*tmp[(i++)];
            this.outputEnergy = tmp[(i++)];
            this.outputEnergy += 256*tmp[(i++)];
            this.outputEnergy += 65536*tmp[(i++)];
            this.outputEnergy += 16777216*tmp[(i++)];
            this.cycleState = (byte)tmp[(i++)];
            this.cycleCounter = tmp[(i++)];
            this.cycleCounter += 256*tmp[(i++)];
            this.cycleCounter += 65536*tmp[(i++)];
            this.cycleCounter += 16777216*tmp[(i++)];
            // Each lone i++ here, and the run of four before limitA, steps past one unread byte;
            // deleting one would shift every later field one byte earlier.
            i++;
            this.hourCounter = tmp[(i++)];
            this.hourCounter += 256*tmp[(i++)];
            this.hourCounter += 65536*tmp[(i++)];
            this.hourCounter += 16777216*tmp[(i++)];
            i++;
            this.auxState = (byte)tmp[(i++)];
            this.auxLevelA = tmp[(i++)];
            this.auxLevelA += 256*tmp[(i++)];
            this.auxLevelB = tmp[(i++)];
            this.auxLevelB += 256*tmp[(i++)];
            this.auxLevelC = tmp[(i++)];
            this.auxLevelC += 256*tmp[(i++)];
            i++;
            i++;
            i++;
            i++;
            this.limitA = tmp[(i++)];
            this.limitA += 256*tmp[(i++)];
            this.limitB = tmp[(i++)];
            this.limitB += 256*tmp[(i++)];
            this.limitC = tmp[(i++)];
            this.limitC += 256*tmp[(i++)];
            this.limitD = tmp[(i++)];
            this.limitD += 256*tmp[(i++)];
            i++;
            this.linkState = (byte)tmp[(i++)];
            i++;
            this.errorCounter = tmp[(i++)];
            this.errorCounter += 256*tmp[(i++)];
            // Each entry consumes eight bytes: a code byte, a 4-byte value, a 2-byte count and one
            // unread byte, so the entries block spans 8 times entries.length bytes.
            for (int index = 0; index<this.entries.length; index++) {
                this.entries[index].code = ((byte)tmp[(i++)]);
                this.entries[index].value = tmp[(i++)];
                // The (long) cast applies after the multiplication, so each product is formed as
                // an int before it is widened and added to value.
                this.entries[index].value += (long)(256*tmp[(i++)]);
                this.entries[index].value += (long)(65536*tmp[(i++)]);
                this.entries[index].value += (long)(16777216*tmp[(i++)]);
                this.entries[index].count = tmp[(i++)];
                this.entries[index].count += 256*tmp[(i++)];
                i++;
            }
            // The length check is a fixed 220, so the bytes consumed through the end of tailBytes
            // must fit within the received data; any bytes after them are ignored.
            for (int index = 0; index<this.tailBytes.length; index++) {
                this.tailBytes[index] = ((byte)tmp[(i++)]);
            }
        }
    }
}
