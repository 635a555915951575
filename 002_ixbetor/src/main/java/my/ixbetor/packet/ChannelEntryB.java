/*
 * Holds one channel's peak and average, both written directly by StatusBlockB.parse.
 */
package my.ixbetor.packet;

final class ChannelEntryB {
    short peak;
    short average;

    ChannelEntryB(StatusBlockB parent) {
    }
}
