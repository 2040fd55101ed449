/*
 * Subclasses TypeReference with Any as its captured type argument.
 */
package typetoken

import org.kodein.type.TypeReference

class SubjectRepository : TypeReference<Any>()
