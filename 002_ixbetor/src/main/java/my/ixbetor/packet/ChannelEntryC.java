/*
 * Holds one channel's peak and average, both written directly by StatusBlockC.parse.
 */
package my.ixbetor.packet;

final class ChannelEntryC {
    short peak;
    short average;

    ChannelEntryC(StatusBlockC parent) {
    }
}
