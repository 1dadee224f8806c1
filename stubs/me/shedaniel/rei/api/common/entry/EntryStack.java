// Stand-in for REI's EntryStack: one entry of the list.
package me.shedaniel.rei.api.common.entry;

public record EntryStack<T>(T value) {
}
