package delegates

/**
 * Marks a merged holder (com.google.common.reflect.A_2) whose kind decides what it stands for; it asks its
 * implementers for no member.
 */
interface Delegate
