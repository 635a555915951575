/*
 * Decodes a 680-byte device image into inherited header fields, eight ProfileEntry records, a
 * 12-row triplet table and eight 12-byte ChannelSlot payloads. The constructor must run first,
 * because fromBytes writes into the entries and slots it creates instead of allocating them. One
 * cursor walks the array front to back, so the order of the statements below is the byte order of
 * the image.
 */
package my.ixbetor.blocks;

import my.ixbetor.protocol.ProfileBlock2;
import my.ixbetor.protocol.ProfileEntry;

public class DeviceState extends ProfileBlock2 {

    public ChannelSlot[] channels = new ChannelSlot[8];

    /**
     * Assigns a fresh 8-entry profiles array and fills it. Each entry and each slot is built with
     * a reference to this state.
     */
    public DeviceState() {
        profiles = new ProfileEntry[8];
        for (int i = 0; i < profiles.length; i++)
            profiles[i] = new ProfileEntry(this);
        for (int i = 0; i < channels.length; i++)
            channels[i] = new ChannelSlot(this);
    }

            @Override
            public void fromBytes(byte[] fd) {
                // Any other length, empty included, leaves every field as it was and raises no
                // error.
                if (fd.length == 680) {
                    int fi = 0;
                    firstByte = fd[fi++];
                    secondByte = fd[fi++];
                    thirdByte = fd[fi++];
                    fourthByte = fd[fi++];
                    for (int i = 0; i < header.length; i++) header[i] = fd[fi++];

                    // each profile entry has unused bytes between its values, which are skipped
                    for (int j = 0; j < profiles.length; j++) {
                        // Each profile skips 31 bytes and reads seven single values, so one entry
                        // spans 38 bytes plus the lengths of its four blocks.
                        profiles[j].firstValue = fd[fi++];
                        fi++;
                        fi++;
                        fi++;
                        fi++;

                        profiles[j].secondValue = fd[fi++];
                        fi++;
                        profiles[j].thirdValue = fd[fi++];
                        fi++;

                        fi++;
                        fi++;
                        for (int i = 0; i < profiles[j].firstBlock.length; i++) profiles[j].firstBlock[i] = fd[fi++];

                        fi++;
                        fi++;
                        fi++;
                        fi++;
                        fi++;
                        profiles[j].fourthValue = fd[fi++];
                        fi++;
                        fi++;
                        profiles[j].fifthValue = fd[fi++];
                        fi++;
                        fi++;
                        for (int i = 0; i < profiles[j].secondBlock.length; i++) profiles[j].secondBlock[i] = fd[fi++];

                        fi++;
                        profiles[j].sixthValue = fd[fi++];
                        fi++;
                        fi++;
                        fi++;
                        fi++;
                        fi++;
                        fi++;
                        for (int i = 0; i < profiles[j].thirdBlock.length; i++) profiles[j].thirdBlock[i] = fd[fi++];


                        fi++;
                        profiles[j].seventhValue = fd[fi++];
                        fi++;
                        fi++;
                        fi++;
                        fi++;
                        for (int i = 0; i < profiles[j].fourthBlock.length; i++) profiles[j].fourthBlock[i] = fd[fi++];

                        fi++;
                        fi++;

                    }
                    for (int i = 0; i < footer.length; i++) footer[i] = fd[fi++];

                    // Twelve rows of three bytes, 36 in all, are read here, so triplets needs at
                    // least twelve rows of three.
                    for (int i = 0; i < 12; i++) {
                        triplets[i][0] = fd[fi++];
                        triplets[i][1] = fd[fi++];
                        triplets[i][2] = fd[fi++];
                    }
                    // The last 8 × 12 = 96 bytes fill the channel payloads in slot order.
                    for (int c = 0; c < channels.length; c++) {
                        for (int i = 0; i < channels[c].payload.length; i++)
                            channels[c].payload[i] = fd[fi++];
                    }
                }

            }
    }
