package ru.mivitra.component.domain.interactor.di

import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.ParameterList
import org.koin.core.parameter.emptyParameterDefinition
import org.koin.dsl.context.ModuleDefinition

import ru.mivitra.component.domain.interactor.message.helpers.textsplit.TextSplitter
import ru.mivitra.component.domain.interactor.message.helpers.textsplit.TextSplitterBySentenceBoundary

/**
 * Koin definition for [TextSplitter]
 */
internal class TextSplitterFactory(private val module: ModuleDefinition) :
    Function1<ParameterList, TextSplitter> {
    override fun invoke(it: ParameterList): TextSplitter {
        // maxLengthOutgoingMessage reads the same "MaxLengthOutgoingMessage" value as
        // DefaultMessageRuleManager's maxLengthOutgoingMessage, so the two limits agree. Without that
        // named Int, resolution fails here.
        return TextSplitterBySentenceBoundary(
            maxLengthOutgoingMessage = (module.koinContext.instanceRegistry.resolve(
                InstanceRequest(
                    "MaxLengthOutgoingMessage", Int::class.javaObjectType.kotlin, null, emptyParameterDefinition()
                )
            ) as Number).toInt(),
        )
    }
}
