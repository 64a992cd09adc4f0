@file:JvmName("SetUtils")

package util

fun <T> setOf(elements: Array<T>) = elements.toSet()
