/*
 * Declares string identifiers for optional player parameters as public compile-time constants,
 * with no state and no behavior. Every value is lowercase text that starts with "optional_id_",
 * then the word "before" or "global", then a type word (bool, int, long, float, string, object, or
 * a queue_ form), then the rest of the name. With one exception noted further down, each value is
 * exactly its constant's name in lowercase. Each field is a static final String set from a
 * literal, so Java copies the text into every class that refers to it, and another class sees an
 * edited value only after it is recompiled.
 */
package com.tencent.thumbplayer.api.optionalparam;

/**
 * The class declares only static fields and no constructor, so Java gives it a public no-argument
 * one, though an instance would carry nothing. Only the string values distinguish one identifier
 * from another, so a new constant must not repeat an existing value.
 */
public class TPOptionalID {
    /**
     * The type word in these three values is long, and it is part of the identifier text itself.
     * Renaming the Java field changes nothing a caller compares against, while editing the literal
     * changes the key.
     */
    public final static String OPTIONAL_ID_BEFORE_LONG_BUFFERING_FOR_PLAYBACK_MS = "optional_id_before_long_buffering_for_playback_ms";
    public final static String OPTIONAL_ID_BEFORE_LONG_BUFFERING_TIMEOUT_MS = "optional_id_before_long_buffering_timeout_ms";
    public final static String OPTIONAL_ID_BEFORE_LONG_BUFFER_PACKET_TOTAL_DURATION_MS = "optional_id_before_long_buffer_packet_total_duration_ms";

    /**
     * The "final static" here and the "static final" used lower down are equivalent in Java;
     * modifier order has no effect on the field.
     */
    public final static String OPTIONAL_ID_BEFORE_LONG_BUFFERING_FILTER_THRESHOLD_MS = "optional_id_before_long_buffering_filter_threshold_ms";
    public final static String OPTIONAL_ID_BEFORE_LONG_PREPARE_PACKET_TOTAL_DURATION_MS = "optional_id_before_long_prepare_packet_total_duration_ms";
    public final static String OPTIONAL_ID_BEFORE_LONG_PREPARE_TIMEOUT_MS = "optional_id_before_long_prepare_timeout_ms";
    /**
     * The next two values carry the type word bool, so they belong with the other boolean
     * identifiers even though they sit among long ones.
     */
    public final static String OPTIONAL_ID_BEFORE_BOOL_USE_DOWNLOAD_PROXY = "optional_id_before_bool_use_download_proxy";
    public final static String OPTIONAL_ID_BEFORE_BOOL_USE_PROXY_AUTHENTICATION = "optional_id_before_bool_use_proxy_authentication";
    /**
     * These values are long but still single-line literals; splitting one across lines with the +
     * operator would still give a compile-time constant, because concatenating literals is folded
     * at compile time.
     */
    public final static String OPTIONAL_ID_BEFORE_BOOL_ENABLE_SEGMENT_INTERNAL_SEEK_FIX = "optional_id_before_bool_enable_segment_internal_seek_fix";
    public final static String OPTIONAL_ID_BEFORE_BOOL_START_PLAYING_TIME_ACCURATE_SEEK = "optional_id_before_bool_start_playing_time_accurate_seek";
    public final static String OPTIONAL_ID_BEFORE_BOOL_ALLOW_START_AFTER_BUFFERING_END_WHEN_SEEKING = "optional_id_before_bool_allow_start_after_buffering_end_when_seeking";
    public final static String OPTIONAL_ID_BEFORE_BOOL_ENABLE_STRICT_BUFFERING_STRATEGY = "optional_id_before_bool_enable_strict_buffering_strategy";
    public final static String OPTIONAL_ID_BEFORE_BOOL_ENABLE_IGNORE_VIDEO_STREAM_IN_COMMON_AUDIO_FORMATS = "optional_id_before_bool_enable_ignore_video_stream_in_common_audio_formats";
    public final static String OPTIONAL_ID_BEFORE_BOOL_ENABLE_RETRY_ORIGINAL_URL_WHEN_DOWNLOAD_PROXY_EXCEPTION_AND_CONNECT_REFUSED = "optional_id_before_bool_enable_retry_original_url_when_download_proxy_exception_and_connect_refused";
    /**
     * The type words in this stretch go bool, long, bool, bool, long, so grouping in the source
     * does not follow type. Read the type from the string, not from nearby lines.
     */
    public final static String OPTIONAL_ID_BEFORE_LONG_MAX_ANALYZE_DURATION_MS = "optional_id_before_long_max_analyze_duration_ms";
    public final static String OPTIONAL_ID_BEFORE_BOOL_ENABLE_STRICT_VERIFY_AUDIOTRACK_TIMESTAMP_VALID = "optional_id_before_bool_enable_strict_verify_audiotrack_timestamp_valid";
    public final static String OPTIONAL_ID_BEFORE_BOOL_ENABLE_FFMPEG_LIVE_HLS_FIRST_SEGMENT_DISCONTINUITY_FIX = "optional_id_before_bool_enable_ffmpeg_live_hls_first_segment_discontinuity_fix";
    /**
     * Its value keeps the word "before" and the type word long, in the same positions as the
     * shorter keys above.
     */
    public final static String OPTIONAL_ID_BEFORE_LONG_MIN_LEFT_PACKET_QUEUE_TOTAL_DURATION_MS_FOR_SWITCH_DATA_SOURCE = "optional_id_before_long_min_left_packet_queue_total_duration_ms_for_switch_data_source";

    /**
     * This block all uses the type word int. The thread-priority identifiers share one naming
     * pattern and differ only in the segment that follows "int_".
     */
    public final static String OPTIONAL_ID_BEFORE_INT_DEMUXER_THREAD_PRIORITY = "optional_id_before_int_demuxer_thread_priority";
    public final static String OPTIONAL_ID_BEFORE_INT_AUDIO_DECODER_THREAD_PRIORITY = "optional_id_before_int_audio_decoder_thread_priority";
    public final static String OPTIONAL_ID_BEFORE_INT_VIDEO_DECODER_THREAD_PRIORITY = "optional_id_before_int_video_decoder_thread_priority";
    public final static String OPTIONAL_ID_BEFORE_INT_AUDIO_RENDERER_THREAD_PRIORITY = "optional_id_before_int_audio_renderer_thread_priority";
    public final static String OPTIONAL_ID_BEFORE_INT_PLAYER_SCHEDULING_THREAD_PRIORITY = "optional_id_before_int_player_scheduling_thread_priority";
    /**
     * This is an int identifier on its own line, separate from the thread-priority run above it.
     */
    public final static String OPTIONAL_ID_BEFORE_INT_BUFFER_STRATEGY = "optional_id_before_int_buffer_strategy";

    /**
     * These four int identifiers share the "int_out_" segment, which continues through the width,
     * height, pixel-format and rotation keys below. The channel-layout key between them uses long
     * instead.
     */
    public final static String OPTIONAL_ID_BEFORE_INT_OUT_AUDIO_SAMPLE_RATE_HZ = "optional_id_before_int_out_audio_sample_rate_hz";
    public final static String OPTIONAL_ID_BEFORE_INT_OUT_AUDIO_SAMPLE_FORMAT = "optional_id_before_int_out_audio_sample_format";
    public final static String OPTIONAL_ID_BEFORE_INT_OUT_AUDIO_FRAME_SIZE_BYTE = "optional_id_before_int_out_audio_frame_size_byte";
    public final static String OPTIONAL_ID_BEFORE_INT_OUT_SUBTITLE_DATA_TYPE = "optional_id_before_int_out_subtitle_data_type";

    /**
     * This is the first value whose type word is the two-part "queue_string"; code that splits a
     * key on underscores would need to treat "queue" together with the word after it.
     */
    public final static String OPTIONAL_ID_BEFORE_QUEUE_STRING_HLS_TAG_CALLBACK = "optional_id_before_queue_string_hls_tag_callback";

    /**
     * This is a long identifier in the middle of "out" int identifiers; only the type word in its
     * string sets it apart from its neighbors.
     */
    public final static String OPTIONAL_ID_BEFORE_LONG_OUT_AUDIO_CHANNEL_LAYOUT = "optional_id_before_long_out_audio_channel_layout";
    public final static String OPTIONAL_ID_BEFORE_INT_OUT_VIDEO_WIDTH = "optional_id_before_int_out_video_width";
    public final static String OPTIONAL_ID_BEFORE_INT_OUT_VIDEO_HEIGHT = "optional_id_before_int_out_video_height";
    public final static String OPTIONAL_ID_BEFORE_INT_OUT_VIDEO_PIXEL_FORMAT = "optional_id_before_int_out_video_pixel_format";
    public final static String OPTIONAL_ID_BEFORE_INT_OUT_VIDEO_ROTATION = "optional_id_before_int_out_video_rotation";


    /**
     * These values open with "bool_enable_" and are spelled with the same prefix as their constant
     * names.
     */
    public final static String OPTIONAL_ID_BEFORE_BOOL_ENABLE_SUBTITLE_DATA_CALLBACK = "optional_id_before_bool_enable_subtitle_data_callback";
    public final static String OPTIONAL_ID_BEFORE_BOOL_ENABLE_VIDEO_FRAME_CALLBACK = "optional_id_before_bool_enable_video_frame_callback";
    public final static String OPTIONAL_ID_BEFORE_BOOL_ENABLE_AUDIO_FRAME_CALLBACK = "optional_id_before_bool_enable_audio_frame_callback";
    public final static String OPTIONAL_ID_BEFORE_BOOL_ENABLE_AV_SYNC = "optional_id_before_bool_enable_av_sync";
    public final static String OPTIONAL_ID_BEFORE_BOOL_KEEP_ORIGINAL_PTS = "optional_id_before_bool_keep_original_pts";
    /**
     * In its value, "int" is the type word and "reduce_live_latency_action" is the rest of the
     * name, so the digits-free text is what callers match.
     */
    public final static String OPTIONAL_ID_BEFORE_INT_REDUCE_LIVE_LATENCY_ACTION = "optional_id_before_int_reduce_live_latency_action";
    public final static String OPTIONAL_ID_BEFORE_LONG_BEGIN_REDUCE_LATENCY_BUFFER_PACKET_DURATION_MS = "optional_id_before_long_begin_reduce_latency_buffer_packet_duration_ms";
    /**
     * This is the first identifier whose type word is float; its neighbors in this block use int,
     * long and bool.
     */
    public final static String OPTIONAL_ID_BEFORE_FLOAT_REDUCE_LATENCY_SPEED_UP_RATE = "optional_id_before_float_reduce_latency_speed_up_rate";
    public final static String OPTIONAL_ID_BEFORE_BOOL_ENABLE_RENDERER_UNLIMITED_RETRY = "optional_id_before_bool_enable_renderer_unlimited_retry";
    /**
     * These two int identifiers differ in wording ("decoder_max_tolerated_error_count" and
     * "audio_render_max_error_count"), so neither can be derived from the other.
     */
    public final static String OPTIONAL_ID_BEFORE_INT_DECODER_MAX_TOLERATED_ERROR_COUNT = "optional_id_before_int_decoder_max_tolerated_error_count";
    public final static String OPTIONAL_ID_BEFORE_INT_AUDIO_RENDER_MAX_ERROR_COUNT = "optional_id_before_int_audio_render_max_error_count";
    public final static String OPTIONAL_ID_BEFORE_BOOL_DISABLE_PLAYBACK_RATE_PTS_COMPENSATION = "optional_id_before_bool_disable_playback_rate_pts_compensation";
    public final static String OPTIONAL_ID_BEFORE_BOOL_ENABLE_REUSE_PLAYER = "optional_id_before_bool_enable_reuse_player";

    /**
     * This is the first value that carries "global" instead of "before". From here to the end the
     * two words are interleaved rather than grouped, so the scope word must be read from each
     * string.
     */
    public final static String OPTIONAL_ID_GLOBAL_STRING_FFMPEG_AUDIO_FILTER_DESCRIPTION = "optional_id_global_string_ffmpeg_audio_filter_description";
    /**
     * This is a long identifier with the word "before", placed between two "global" keys.
     */
    public final static String OPTIONAL_ID_BEFORE_LONG_START_PLAYING_TIME_MS = "optional_id_before_long_start_playing_time_ms";
    public final static String OPTIONAL_ID_GLOBAL_BOOL_PEND_START_UNTIL_VALID_RENDER_TARGET_SET = "optional_id_global_bool_pend_start_until_valid_render_target_set";
    /**
     * These five use the "queue_int" type word. They are declared "public static final", unlike
     * the "public final static" fields above, which Java treats the same.
     */
    public static final String OPTIONAL_ID_BEFORE_QUEUE_INT_VIDEO_DECODER_TYPE = "optional_id_before_queue_int_video_decoder_type";
    public static final String OPTIONAL_ID_BEFORE_QUEUE_INT_AUDIO_DECODER_TYPE = "optional_id_before_queue_int_audio_decoder_type";
    public static final String OPTIONAL_ID_BEFORE_QUEUE_INT_AUDIO_RENDERER_TYPE = "optional_id_before_queue_int_audio_renderer_type";
    public static final String OPTIONAL_ID_BEFORE_QUEUE_INT_VIDEO_RENDERER_TYPE = "optional_id_before_queue_int_video_renderer_type";
    public static final String OPTIONAL_ID_BEFORE_QUEUE_INT_DEMUXER_TYPE = "optional_id_before_queue_int_demuxer_type";
    /**
     * Marked deprecated, so the compiler warns at each use outside deprecated code. The field is
     * still a compile-time constant, and its value follows the same pattern as the others.
     */
    @Deprecated
    public final static String OPTIONAL_ID_BEFORE_BOOL_ENABLE_USE_DRM_DECODER_UNTIL_FIRST_ENCRYPTED_PACKET = "optional_id_before_bool_enable_use_drm_decoder_until_first_encrypted_packet";
    /**
     * This is a global bool identifier; the block below it alternates between "global" and
     * "before" keys.
     */
    public static final String OPTIONAL_ID_GLOBAL_BOOL_RELEASE_MEDIACODEC_WHEN_SET_SURFACE = "optional_id_global_bool_release_mediacodec_when_set_surface";

    public static final String OPTIONAL_ID_GLOBAL_BOOL_ENABLE_AUDIO_POSTPROCESS_CALLBACK = "optional_id_global_bool_enable_audio_postprocess_callback";
    /**
     * These four "before" identifiers use the type words long, float, float and long, in that
     * order, so the type changes from key to key within one topic.
     */
    public static final String OPTIONAL_ID_BEFORE_LONG_VIDEO_RENDER_MONITOR_PERIOD_MS = "optional_id_before_long_video_render_monitor_period_ms";
    public static final String OPTIONAL_ID_BEFORE_FLOAT_VIDEO_LOW_FRAMERATE_THRESHOLD = "optional_id_before_float_video_low_framerate_threshold";
    public static final String OPTIONAL_ID_BEFORE_FLOAT_VIDEO_HIGH_FRAME_DROP_RATE_THRESHOLD = "optional_id_before_float_video_high_frame_drop_rate_threshold";
    public static final String OPTIONAL_ID_BEFORE_LONG_VIDEO_LARGE_RENDER_INTERVAL_THRESHOLD_MS = "optional_id_before_long_video_large_render_interval_threshold_ms";

    /**
     * The only value that is not its constant name in lowercase: the string reads
     * "subtitle_frame_with_render_info" where the name has "subtitle_render_info". Any lookup must
     * use the literal value, not text built from the field name.
     */
    public static final String OPTIONAL_ID_GLOBAL_BOOL_ENABLE_SUBTITLE_RENDER_INFO_WHEN_CALLBACK_IMAGE_DATA = "optional_id_global_bool_enable_subtitle_frame_with_render_info_when_callback_image_data";
    public static final String OPTIONAL_ID_BEFORE_BOOL_VIDEO_KEEP_MEDIA_CODEC_PTS = "optional_id_before_bool_video_keep_media_codec_pts";
    public static final String OPTIONAL_ID_BEFORE_BOOL_VIDEO_ENABLE_MEDIACODEC_RELEASE_OUTPUT_BUFFER_WITH_TIMESTAMP = "optional_id_before_bool_video_enable_mediacodec_release_output_buffer_with_timestamp";
    public static final String OPTIONAL_ID_BEFORE_BOOL_ENABLE_MEDIACODEC_REUSE = "optional_id_before_bool_enable_mediacodec_reuse";
    /**
     * This is the first value with the type word object; there is no space before the "=" here,
     * which has no effect on the value.
     */
    public static final String OPTIONAL_ID_GLOBAL_OBJECT_SUBTITLE_RENDER_PARAMS= "optional_id_global_object_subtitle_render_params";
    /**
     * Digits inside a value, as in "30fps" here, are part of the identifier text and must be
     * matched exactly, like the letters around them.
     */
    public static final String OPTIONAL_ID_BEFORE_FLOAT_MAX_FRAMERATE_FOR_DECODER_FRAME_DROP_STRATEGY_30FPS_OR_LOWER_SOURCE = "optional_id_before_float_max_framerate_for_decoder_frame_drop_strategy_30fps_or_lower_source";

    /**
     * These six identifiers all contain "android_mediaplayer" after their type word, and the type
     * words run long, int, int, bool, bool, bool.
     */
    public static final String OPTIONAL_ID_BEFORE_LONG_ANDROID_MEDIAPLAYER_VIDEO_DURATION_MS = "optional_id_before_long_android_mediaplayer_video_duration_ms";
    public static final String OPTIONAL_ID_BEFORE_INT_ANDROID_MEDIAPLAYER_VIDEO_WIDTH = "optional_id_before_int_android_mediaplayer_video_width";
    public static final String OPTIONAL_ID_BEFORE_INT_ANDROID_MEDIAPLAYER_VIDEO_HEIGHT = "optional_id_before_int_android_mediaplayer_video_height";
    public static final String OPTIONAL_ID_BEFORE_BOOL_ANDROID_MEDIAPLAYER_ALLOW_CHECK_BUFFERING_BY_POSITION = "optional_id_before_bool_android_mediaplayer_allow_check_buffering_by_position";
    public static final String OPTIONAL_ID_BEFORE_BOOL_ANDROID_MEDIAPLAYER_USE_CONFIGURED_VIDEO_WIDTH_HEIGHT = "optional_id_before_bool_android_mediaplayer_use_configured_video_width_height";
    public static final String OPTIONAL_ID_BEFORE_BOOL_ANDROID_MEDIAPLAYER_IS_LIVE = "optional_id_before_bool_android_mediaplayer_is_live";

    /**
     * The trailing comments on these three lines are line comments after the semicolon and are not
     * part of the string values.
     */
    public static final String OPTIONAL_ID_BEFORE_INT_AVS3_AUDIO_RENDER_HOA_ORDER = "optional_id_before_int_avs3_audio_render_hoa_order";//对象音渲染阶数
    public static final String OPTIONAL_ID_BEFORE_INT_AVS3_AUDIO_DECODER_THREAD_COUNT = "optional_id_before_int_avs3_audio_decoder_thread_count"; //AVS3 audio解码线程数
    public static final String OPTIONAL_ID_BEFORE_STRING_AVS3_AUDIO_DECODER_MODEL_PATH = "optional_id_before_string_avs3_audio_decoder_model_path";//设置AVS3 audio模型文件路径

    /**
     * There is no space after "=" in this declaration; the literal is the same as if there were
     * one.
     */
    public static final String OPTIONAL_ID_BEFORE_BOOL_ENABLE_NEW_SUBTITLE_POSTPROCESS ="optional_id_before_bool_enable_new_subtitle_postprocess";
    public static final String OPTIONAL_ID_BEFORE_BOOL_ENABLE_ACCURATE_DURATION = "optional_id_before_bool_enable_accurate_duration";

    /**
     * This global long identifier is followed by a "before" queue_int identifier, again mixing
     * scopes in one block.
     */
    public static final String OPTIONAL_ID_GLOBAL_LONG_DOLBY_OUTPUT_REFERENCE_LEVEL = "optional_id_global_long_dolby_output_reference_level";
    public static final String OPTIONAL_ID_BEFORE_QUEUE_INT_SPECIAL_SEI_TYPES_CALLBACK = "optional_id_before_queue_int_special_sei_types_callback";
    /**
     * The type word is bool; the existing trailing comment after the semicolon is not part of the
     * value.
     */
    public static final String OPTIONAL_ID_BEFORE_BOOL_ENABLE_MULTI_RECEIVE_FRAMES = "optional_id_before_bool_enable_multi_receive_frames";//解码器多帧送入
    public static final String OPTIONAL_ID_BEFORE_QUEUE_INT_HDR_MAPPING_TYPE = "optional_id_before_queue_int_hdr_mapping_type";

    /**
     * This pair uses the same trailing words, "preferred_audio_device_info", but one value is
     * "before_bool_enable_" and the other "global_object_", so the two keys differ and must not be
     * swapped.
     */
    public final static String OPTIONAL_ID_BEFORE_BOOL_ENABLE_PREFERRED_AUDIO_DEVICE_INFO = "optional_id_before_bool_enable_preferred_audio_device_info";
    public final static String OPTIONAL_ID_GLOBAL_OBJECT_PREFERRED_AUDIO_DEVICE_INFO = "optional_id_global_object_preferred_audio_device_info";
    /**
     * These two long identifiers differ only by "non_" inside the value, so a prefix match on one
     * would not catch the other.
     */
    public final static String OPTIONAL_ID_BEFORE_LONG_AUDIO_BLUETOOTH_MAX_LIMIT_LATENCY_MS = "optional_id_before_long_audio_bluetooth_max_limit_latency_ms";
    public final static String OPTIONAL_ID_BEFORE_LONG_AUDIO_NON_BLUETOOTH_MAX_LIMIT_LATENCY_MS = "optional_id_before_long_audio_non_bluetooth_max_limit_latency_ms";
    /**
     * This run, down to the viewport key, mixes int, bool and object type words; the two object
     * keys use the same "object_" segment as the global object keys above.
     */
    public static final String OPTIONAL_ID_BEFORE_INT_AUDIO_AVSYNC_STRATEGY = "optional_id_before_int_audio_avsync_strategy";
    public static final String OPTIONAL_ID_BEFORE_BOOL_ENABLE_BUFFER_SIZE_SYNC_WITH_SURFACE_DIMENSIONS = "optional_id_before_bool_enable_buffer_size_sync_with_surface_dimensions";
    public final static String OPTIONAL_ID_BEFORE_BOOL_ENABLE_AUDIO_SPEED_FORCE_PROCESS = "optional_id_before_bool_enable_audio_speed_force_process";
    public final static String OPTIONAL_ID_BEFORE_INT_AUDIOTRACK_GET_LATENCY_STRATEGY = "optional_id_before_int_audiotrack_get_latency_strategy";
    public final static String OPTIONAL_ID_BEFORE_BOOL_RESET_DECODER_ON_PARAMETER_CHANGE = "optional_id_before_bool_reset_decoder_on_parameter_change";
    public static final String OPTIONAL_ID_BEFORE_OBJECT_JITTER_BUFFER_PARAMS = "optional_id_before_object_jitter_buffer_params";
    public final static String OPTIONAL_ID_BEFORE_OBJECT_AUDIO_ATTRIBUTES = "optional_id_before_object_audio_attributes";
    public static final String OPTIONAL_ID_BEFORE_BOOL_ENABLE_AUDIO_RENDERER_LATENCY_COMPENSATION = "optional_id_before_bool_enable_audio_renderer_latency_compensation";
    /**
     * This is a global string identifier; its "medialabvr" segment is matched as written.
     */
    public static final String OPTIONAL_ID_GLOBAL_STRING_MEDIALABVR_VIEWPORT = "optional_id_global_string_medialabvr_viewport";

    /**
     * These four "before" bool identifiers each begin their tail with "bool_enable_".
     */
    public final static String OPTIONAL_ID_BEFORE_BOOL_ENABLE_OPENGL_BIND_RENDER_TARGET_ON_RENDER_FRAME = "optional_id_before_bool_enable_opengl_bind_render_target_on_render_frame";
    public final static String OPTIONAL_ID_BEFORE_BOOL_ENABLE_SET_OUTPUT_SURFACE_API = "optional_id_before_bool_enable_set_output_surface_api";
    public static final String OPTIONAL_ID_BEFORE_BOOL_ENABLE_ORIGINAL_VIDEO_INFO_CALLBACK_FROM_SURFACE_LISTENER = "optional_id_before_bool_enable_original_video_info_callback_from_surface_listener";
    public static final String OPTIONAL_ID_BEFORE_BOOL_ENABLE_DROP_FRAME_BY_REFRESH_RATE = "optional_id_before_bool_enable_drop_frame_by_refresh_rate";

    /**
     * This is a global object identifier followed by one "before" and one "global" bool identifier
     * in the same block.
     */
    public final static String OPTIONAL_ID_GLOBAL_OBJECT_MEDIACODEC_PARAMS = "optional_id_global_object_mediacodec_params";
    public final static String OPTIONAL_ID_BEFORE_BOOL_ENABLE_VIDEO_ADAPTIVE_FRAMERATE = "optional_id_before_bool_enable_video_adaptive_framerate";
    public final static String OPTIONAL_ID_GLOBAL_BOOL_ENABLE_ADAPTIVE_SWITCH_DEF = "optional_id_global_bool_enable_adaptive_switch_def";

    public final static String OPTIONAL_ID_BEFORE_BOOL_ENABLE_DRM_EVENT_TRACKING = "optional_id_before_bool_enable_drm_event_tracking";
    /**
     * These two global long identifiers differ only in a final "min" or "max".
     */
    public final static String OPTIONAL_ID_GLOBAL_LONG_ADAPTIVE_LIMIT_BITRATE_RANGE_MIN = "optional_id_global_long_adaptive_limit_bitrate_range_min";
    public final static String OPTIONAL_ID_GLOBAL_LONG_ADAPTIVE_LIMIT_BITRATE_RANGE_MAX = "optional_id_global_long_adaptive_limit_bitrate_range_max";
    public final static String OPTIONAL_ID_GLOBAL_LONG_SKIP_END_TIME_MS = "optional_id_global_long_skip_end_time_ms";
    public final static String OPTIONAL_ID_BEFORE_BOOL_DISABLE_MEDIACODEC_DOLBY_VISION_COMPONENT = "optional_id_before_bool_disable_mediacodec_dolby_vision_component";
    public final static String OPTIONAL_ID_BEFORE_BOOL_ENABLE_AUDIO_VOLUME_BY_POSTPROCESS = "optional_id_before_bool_enable_audio_volume_by_postprocess";
    /**
     * This value uses the "queue_int" type word, placed among bool identifiers.
     */
    public final static String OPTIONAL_ID_BEFORE_QUEUE_INT_DRM_TYPE_FOR_DISABLE_SECURE_COMPONENT = "optional_id_before_queue_int_drm_type_for_disable_secure_component";
    public final static String OPTIONAL_ID_BEFORE_BOOL_ENABLE_NEW_FLV_SPECIAL_CONFIG_PARSE = "optional_id_before_bool_enable_new_flv_special_config_parse";
    public final static String OPTIONAL_ID_BEFORE_BOOL_ENABLE_AUDIO_TRACK_WRITE_STUCK_FALLBACK = "optional_id_before_bool_enable_audio_track_write_stuck_fallback";
    public final static String OPTIONAL_ID_BEFORE_BOOL_ENABLE_AUDIO_PASSTHROUGH = "optional_id_before_bool_enable_audio_passthrough";

    /**
     * This is the only value with the "queue_long" type word, which makes the queue forms
     * queue_int, queue_string and queue_long.
     */
    public final static String OPTIONAL_ID_GLOBAL_QUEUE_LONG_TIME_POINT_MS_CALLBACK = "optional_id_global_queue_long_time_point_ms_callback";

    /**
     * This is a global bool identifier standing alone between "before" keys.
     */
    public final static String OPTIONAL_ID_GLOBAL_BOOL_ENABLE_AUDIO_SPATIAL_RENDERING = "optional_id_global_bool_enable_audio_spatial_rendering";

    /**
     * These two "before" bool identifiers are followed by a "global" bool key, which is the last
     * constant in the class.
     */
    public final static String OPTIONAL_ID_BEFORE_BOOL_ENABLE_AUDIO_RENDERER_CHANNEL_LAYOUT_CONVERSION = "optional_id_before_bool_enable_audio_renderer_channel_layout_conversion";
    public final static String OPTIONAL_ID_BEFORE_BOOL_ENABLE_FIRST_FLUSH_EXTERNAL_TRACK_WHEN_SEEKING = "optional_id_before_bool_enable_first_flush_external_track_when_seeking";
    /**
     * The last declared constant. Adding keys after it needs only another public static final
     * String with a unique lowercase value.
     */
    public final static String OPTIONAL_ID_GLOBAL_BOOL_ENABLE_SUGGESTED_BITRATE_CALLBACK = "optional_id_global_bool_enable_suggested_bitrate_callback";
}
