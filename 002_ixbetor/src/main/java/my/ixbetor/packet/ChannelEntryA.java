/*
 * Holds one channel's peak and average, both written directly by StatusBlockA.parse.
 */
package my.ixbetor.packet;

final class ChannelEntryA {
    short peak;
    short average;

    ChannelEntryA(StatusBlockA parent) {
    }
}
