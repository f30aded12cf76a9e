/*
 * Builds a DefaultMessageRuleManager from a named outgoing-length limit and a TextSplitter, both
 * read from the Koin registry on each invoke, while passed parameters are ignored.
 */
package ru.mivitra.component.domain.interactor.di

import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition

import ru.mivitra.component.domain.interactor.message.helpers.rulemanager.DefaultMessageRuleManager
import ru.mivitra.component.domain.interactor.message.helpers.rulemanager.MessageRuleManager
import ru.mivitra.component.domain.interactor.message.helpers.textsplit.TextSplitter

/**
 * Koin definition for [MessageRuleManager]
 */
internal class MessageRuleManagerFactory(private val module: ModuleDefinition) :
    Function1<ParameterList, MessageRuleManager> {
    override fun invoke(it: ParameterList): MessageRuleManager {
        // The limit is requested under the name "MaxLengthOutgoingMessage" with the boxed
        // java.lang.Integer class, matching how a Kotlin Int is stored, and the result passes
        // through Number.toInt(). TextSplitterFactory reads the same named value, so both limits
        // agree.
        return DefaultMessageRuleManager(
            maxLengthOutgoingMessage = (module.koinContext.instanceRegistry.resolve(
                InstanceRequest(
                    "MaxLengthOutgoingMessage", Int::class.javaObjectType.kotlin, null, emptyParameterDefinition()
                )
            ) as Number).toInt(),
            textSplitter = module.koinContext.instanceRegistry.resolve(
                InstanceRequest(
                    "", TextSplitter::class, null, emptyParameterDefinition()
                )
            ) as TextSplitter
        )
    }
}
