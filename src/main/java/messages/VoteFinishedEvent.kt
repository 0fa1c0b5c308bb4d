/*
 * A marker event with no data; posting one on EventHub hides the home vote button.
 */
package messages

class VoteFinishedEvent
