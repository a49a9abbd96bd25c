package barrage

/**
 * One line of the live-stream bullet list: the sender's name and the message (or
 * "bulletimage:<url>" for an image).
 */
class BulletText(val name: String?, val content: String?)
