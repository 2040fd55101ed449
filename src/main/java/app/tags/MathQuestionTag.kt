/*
 * Pairs a tag name with a mutable selected flag; data-class equality compares both.
 */
package app.tags

data class MathQuestionTag(var selected: Boolean, var tagName: String)
